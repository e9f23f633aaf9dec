package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered only for screen on and screen off. Screen on unpins the session timer, and
 * screen off stops it.
 */
final class ScreenStateReceiver extends BroadcastReceiver {
    final MainMenuActivity activity;

    ScreenStateReceiver(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            SessionTimer.setPinned(false);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            SessionTimer.stop();
        } else {
            assert false;
        }
    }

}
