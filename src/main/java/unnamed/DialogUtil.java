package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Static facade for toasts and dialogs, callable from any thread: the work is posted to the main
 * looper. Dialogs are hosted as DialogFragments on BaseApplication.getActivity(); their buttons
 * and hooks come from a DialogButton. Label constants are string ids.
 */
public final class DialogUtil {
    public static final int okLabel = R.string.FXA_MSG_BTN_OK;
    public static final int cancelText = R.string.FXA_MSG_BTN_CANCEL;
    public static final int closeLabel = R.string.FXA_MSG_BTN_CLOSE;
    public static final int yesLabel = R.string.FXA_MSG_BTN_YES;
    public static final int noLabel = R.string.FXA_MSG_BTN_NO;
    public static final int continueLabel = R.string.FXA_MSG_BTN_CONTINUE;
    public static final int retryLabel = R.string.FXA_MSG_BTN_AGAIN;
    /** Third button of the location and data dialogs, which opens the system settings. */
    public static final int settingsLabel = R.string.FXA_MSG_BTN_MENU;

    /** A single OK button without hooks, for plain messages. */
    private static final DialogButton OK_BUTTON = new DialogButton(ButtonKind.ok) {
    };

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean standardTitle = true;
    private static DialogFragment currentDialog;

    private DialogUtil() {
    }

    /** With false, titled dialogs get the custom title bar fxa_dlg_titlebar_noicon (no icon). */
    public static void enable(final boolean flag) {
        standardTitle = flag;
    }

    public static boolean hasStandardTitle() {
        return standardTitle;
    }

    /** The dialog shown last, until it is dismissed; null if none. */
    public static DialogFragment getCurrentDialog() {
        return currentDialog;
    }

    // --- toasts ---

    public static void showToast(final int resId, final Object... args) {
        showToast(text(resId, args));
    }

    public static void showToast(final String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(final int resId) {
        toast(ResourceUtils.getString(resId), Toast.LENGTH_LONG);
    }

    // --- messages and errors (one OK button unless a DialogButton is given) ---

    public static void showMessage(final int resId, final Object... args) {
        showMessage(text(resId, args));
    }

    public static void showMessage(final String text) {
        showDialog(ResourceUtils.getString(R.string.FXA_MSG_TITLE_NOTICE), android.R.drawable.ic_dialog_info, text, null);
    }

    public static void showMessage(final int resId, final DialogButton button) {
        showDialog(R.string.FXA_MSG_TITLE_NOTICE, android.R.drawable.ic_dialog_info, resId, button);
    }

    public static void showInfo(final int resId, final Object... args) {
        showDialog(ResourceUtils.getString(R.string.FXA_MSG_TITLE_INFO), android.R.drawable.ic_dialog_info, text(resId, args), null);
    }

    public static void showError(final int resId) {
        showError(ResourceUtils.getString(resId));
    }

    public static void showError(final String text) {
        showDialog(ResourceUtils.getString(R.string.FXA_MSG_TITLE_ERROR), android.R.drawable.ic_dialog_alert, text, null);
    }

    public static void showError(final Throwable error) {
        showError(R.string.FXA_MSG_TITLE_ERROR, error);
    }

    public static void showError(final int titleId, final Throwable error) {
        showDialog(ResourceUtils.getString(titleId), android.R.drawable.ic_dialog_alert, IoUtils.describeThrowable(error), null);
    }

    // --- titled dialogs ---

    public static void showDialog(final int titleId, final int icon, final int messageId, final DialogButton button) {
        showDialog(ResourceUtils.getString(titleId), icon, ResourceUtils.getString(messageId), button);
    }

    /** A null button gives one OK button. */
    public static void showDialog(final String title, final int icon, final String message, final DialogButton button) {
        post(new Runnable() {
            private int tries;

            @Override
            public void run() {
                if (!handedOn(this, ++tries)) {
                    showDialog(newBuilder(title, icon).setMessage(message), button == null ? OK_BUTTON : button);
                }
            }
        });
    }

    public static void showViewDialog(final int titleId, final int icon, final View view) {
        showViewDialog(ResourceUtils.getString(titleId), icon, view, null);
    }

    /** A null button gives one OK button. */
    public static void showViewDialog(final String title, final int icon, final View view, final DialogButton button) {
        post(new Runnable() {
            private int tries;

            @Override
            public void run() {
                if (!handedOn(this, ++tries)) {
                    showDialog(newBuilder(title, icon).setView(view), button == null ? OK_BUTTON : button);
                }
            }
        });
    }

    /**
     * Shows the builder's dialog with the button's buttons (none added if button is null) and
     * returns its fragment, which may still wait for the main looper.
     */
    public static DialogFragment showDialog(final AlertDialog.Builder builder, final DialogButton button) {
        final HostFragment fragment = new HostFragment();
        fragment.builder = builder;
        fragment.button = button;
        if (button != null) {
            button.applyTo(builder);
        }
        post(new Runnable() {
            @Override
            public void run() {
                final BaseActivity activity = BaseApplication.getActivity();
                if (activity == null || activity.isFinishing()) {
                    // Nothing can host it: it counts as closed, so waiters on the close hook go on.
                    if (button != null) {
                        button.onClose(false);
                    }
                    return;
                }
                activity.getSupportFragmentManager().beginTransaction().add(fragment, "DialogUtil").commitAllowingStateLoss();
                currentDialog = fragment;
            }
        });
        return fragment;
    }

    // --- helpers ---

    private static String text(final int resId, final Object[] args) {
        return args.length == 0 ? ResourceUtils.getString(resId) : ResourceUtils.getString(resId, args);
    }

    /**
     * While the current screen closes, posts r again, up to 20 tries 100 ms apart, so that a
     * closing screen hands its dialog on to the screen that resumes after it and the dialog is
     * built there; true if r was posted.
     */
    private static boolean handedOn(final Runnable r, final int tries) {
        final BaseActivity activity = BaseApplication.getActivity();
        if (activity != null && activity.isFinishing() && tries < 20) {
            mainHandler.postDelayed(r, 100);
            return true;
        }
        return false;
    }

    private static AlertDialog.Builder newBuilder(final String title, final int icon) {
        // With no activity (a service, app start) the dialog is built on the application and then
        // dropped by showDialog as unhostable.
        final Context activity = BaseApplication.getActivity() != null ? BaseApplication.getActivity() : BaseApplication.getInstance();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (standardTitle) {
            builder.setTitle(title);
            builder.setIcon(icon);
        } else {
            final View titleBar = LayoutInflater.from(activity).inflate(R.layout.fxa_dlg_titlebar_noicon, null);
            ((TextView) titleBar.findViewById(R.id.fxa_dlg_title)).setText(title);
            builder.setCustomTitle(titleBar);
        }
        return builder;
    }

    private static void toast(final String text, final int duration) {
        post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getInstance(), text, duration).show();
            }
        });
    }

    /** Runs r now on the main thread, else posts it to the main looper. */
    private static void post(final Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /**
     * Hosts one builder's dialog. Back or a tap outside calls the button's onClose(false). A copy
     * recreated by the system has no builder and removes itself.
     */
    public static final class HostFragment extends DialogFragment {
        AlertDialog.Builder builder;
        DialogButton button;

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            return builder.create();
        }

        @Override
        public void onCancel(final DialogInterface dialog) {
            super.onCancel(dialog);
            if (button != null) {
                button.onClose(false);
            }
        }

        @Override
        public void onDismiss(final DialogInterface dialog) {
            super.onDismiss(dialog);
            if (currentDialog == this) {
                currentDialog = null;
            }
        }
    }
}
