package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import de.solravik.floq.ui.R;

/**
 * Shows, replaces and cancels the one notification of a service under a fixed id.
 */
public final class NotificationHelper {

    /* Channel of the app's notifications (Android 8 and later) */
    private static final String CHANNEL_ID = "floq";

    private final Context context;
    private final int id;

    public NotificationHelper(final Context context, final int id) {
        this.context = context;
        this.id = id;
    }

    private NotificationManager getManager() {
        return (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * @param largeIcon large icon, or null for none
     * @param smallIcon drawable id of the small icon, or 0 for the app icon
     */
    public NotificationCompat.Builder createBuilder(final Bitmap largeIcon, final int smallIcon,
            final String title, final String text) {
        if (Build.VERSION.SDK_INT >= 26) {
            getManager().createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    BaseApplication.getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, CHANNEL_ID)
                .setSmallIcon(smallIcon == 0 ? R.drawable.icon : smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis());
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        return builder;
    }

    public NotificationCompat.Builder createBuilder(final Bitmap largeIcon, final int smallIcon,
            final int titleRes, final int textRes) {
        return createBuilder(largeIcon, smallIcon, this.context.getString(titleRes), this.context.getString(textRes));
    }

    public void show(final NotificationCompat.Builder builder) {
        getManager().notify(this.id, builder.build());
    }

    /**
     * Shows the notification as the foreground notification of the service.
     */
    public void show(final NotificationCompat.Builder builder, final Service service) {
        service.startForeground(this.id, builder.build());
    }

    public void cancel() {
        getManager().cancel(this.id);
    }

    public void showError(final String title, final String message) {
        show(createBuilder(null, 0, title, message));
    }
}
