/*
 * Collects a confirm dialog's settings through chained setters, then hands itself to ConfirmDialog
 * in show, which builds and displays the dialog immediately. Owner, mode and callback are fixed at
 * construction. Other fields start null or false, apart from the info icon set here and
 * cancelable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ConfirmDialogBuilder {
    /**
     * Receives the checkbox result when a button closes the dialog.
     */
    final BooleanParam owner;
    final ConfirmMode mode;
    final DialogButton callback;
    String title;
    String message;
    Drawable icon;
    boolean checked;
    boolean showCheckbox;
    String checkText;
    View customView;
    /** False keeps back and taps outside from closing the dialog. */
    boolean cancelable = true;

    ConfirmDialogBuilder(final BooleanParam state, final ConfirmMode mode, final DialogButton callback) {
        super();
        this.owner = state;
        this.mode = mode;
        this.callback = callback;
        // Default icon; setIcon or setIconRes replaces it.
        this.icon = ResourceUtils.getDrawable(android.R.drawable.ic_dialog_info);
    }

    public ConfirmDialogBuilder setIconRes(final int res) {
        return setIcon(ResourceUtils.getDrawable(res));
    }

    public ConfirmDialogBuilder setIcon(final Drawable icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Leave this unset when a message is set; ConfirmDialog asserts that exactly one of the two is
     * present.
     */
    public ConfirmDialogBuilder setCustomView(final View customView) {
        this.customView = customView;
        return this;
    }

    public ConfirmDialogBuilder setTitle(final String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialogBuilder setChecked(final boolean checked) {
        this.checked = checked;
        return this;
    }

    /**
     * Constructing ConfirmDialog is enough, because its constructor shows the dialog.
     */
    public void show() {
        new ConfirmDialog(this);
    }

    public ConfirmDialogBuilder setMessageRes(final int res) {
        return setMessage(ResourceUtils.getString(res));
    }

    public ConfirmDialogBuilder setMessage(final String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogBuilder setShowCheckbox(final boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        return this;
    }

    public ConfirmDialogBuilder setCancelable(final boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Resolves the string now; an empty result makes the dialog fall back to the mode caption.
     */
    public ConfirmDialogBuilder setCheckTextRes(final int res) {
        return setCheckText(ResourceUtils.getString(res));
    }

    public ConfirmDialogBuilder setCheckText(final String checkText) {
        this.checkText = checkText;
        return this;
    }
}
