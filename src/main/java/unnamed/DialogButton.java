package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Buttons and hooks of a dialog shown through DialogUtil. The kind picks the buttons; subclasses
 * override the labels and hooks they need. The positive and negative buttons call onPositive and
 * onNegative; the single button of kind cancel and the third button of yesNoCancel call onNeutral,
 * which closes with onClose(true). Back or a tap outside closes with onClose(false). Each dialog
 * calls exactly one hook.
 */
public abstract class DialogButton {
    private final ButtonKind kind;

    public DialogButton(final ButtonKind kind) {
        this.kind = kind;
    }

    public final ButtonKind getKind() {
        return kind;
    }

    /** The string resource as text (labels are string ids, see DialogUtil). */
    public final String getText(final int resId) {
        return ResourceUtils.getString(resId);
    }

    public String getPositiveText() {
        return getText(kind == ButtonKind.ok || kind == ButtonKind.okCancel ? DialogUtil.okLabel : DialogUtil.yesLabel);
    }

    public String getNegativeText() {
        return getText(kind == ButtonKind.okCancel ? DialogUtil.cancelText : DialogUtil.noLabel);
    }

    public String getNeutralText() {
        return getText(DialogUtil.cancelText);
    }

    /** Label of the single button of kind cancel. */
    public String getCloseText() {
        return getText(DialogUtil.closeLabel);
    }

    public void onPositive() {
    }

    public void onPositive(final int which) {
        onPositive();
    }

    public void onNegative() {
    }

    public void onNegative(final int which) {
        onNegative();
    }

    public void onNeutral() {
        onClose(true);
    }

    /**
     * The dialog closed without the positive or negative button: byButton is true for the close
     * (cancel) button, false for back or a tap outside.
     */
    public void onClose(final boolean byButton) {
    }

    /** Sets this kind's buttons on the builder, replacing buttons set before in the same slots. */
    public void applyTo(final AlertDialog.Builder builder) {
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    onPositive(which);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    onNegative(which);
                } else {
                    onNeutral();
                }
            }
        };
        switch (kind) {
            case cancel:
                builder.setNeutralButton(getCloseText(), listener);
                break;
            case ok:
                builder.setPositiveButton(getPositiveText(), listener);
                break;
            case yesNoCancel:
                builder.setNeutralButton(getNeutralText(), listener);
                // fall through
            default:
                builder.setPositiveButton(getPositiveText(), listener);
                builder.setNegativeButton(getNegativeText(), listener);
        }
    }
}
