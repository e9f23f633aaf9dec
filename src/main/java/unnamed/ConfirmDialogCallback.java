/*
 * Wraps the caller's DialogButton for a confirm dialog. Text getters delegate unchanged. Button
 * handlers first store the checkbox state through ConfirmDialog.onCheckedResult, then forward the
 * event.
 */
package unnamed;

class ConfirmDialogCallback extends DialogButton {
    final ConfirmDialog dialog;

    ConfirmDialogCallback(final ConfirmDialog dialog, final ButtonKind kind) {
        super(kind);
        this.dialog = dialog;
    }

    @Override
    public String getPositiveText() {
        // Button captions come from the wrapped callback.
        return dialog.builder.callback.getPositiveText();
    }

    @Override
    public void onClose(final boolean byButton) {
        // A cancel-kind callback stores the check state also when closed by back, not only on a
        // button press.
        if (dialog.builder.callback.getKind() == ButtonKind.cancel) {
            dialog.onCheckedResult();
        }
        // Forwarded for every kind, after the optional store.
        dialog.builder.callback.onClose(byButton);
    }

    @Override
    public void onPositive() {
        // The state is stored before forwarding, so the caller's handler can already read the
        // updated BooleanParam.
        dialog.onCheckedResult();
        dialog.builder.callback.onPositive();
    }

    @Override
    public void onPositive(final int which) {
        dialog.onCheckedResult();
        dialog.builder.callback.onPositive(which);
    }

    @Override
    public void onNegative() {
        dialog.onCheckedResult();
        dialog.builder.callback.onNegative();
    }

    @Override
    public void onNegative(final int which) {
        dialog.onCheckedResult();
        dialog.builder.callback.onNegative(which);
    }

    @Override
    public String getNegativeText() {
        return dialog.builder.callback.getNegativeText();
    }

    @Override
    public String getNeutralText() {
        return dialog.builder.callback.getNeutralText();
    }

    @Override
    public void onNeutral() {
        // Neutral presses store the state too, like positive and negative presses.
        dialog.onCheckedResult();
        dialog.builder.callback.onNeutral();
    }

    @Override
    public String getCloseText() {
        return dialog.builder.callback.getCloseText();
    }
}
