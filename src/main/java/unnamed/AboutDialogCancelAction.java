/*
 * Dialog button for the about dialog that shows the shared OK label and, on close, unregisters the
 * shake detector created together with that dialog.
 */
package unnamed;

class AboutDialogCancelAction extends DialogButton {
    final MainMenuActivity activity;
    final ShakeDetector dialog;

    AboutDialogCancelAction(MainMenuActivity activity, ButtonKind button, ShakeDetector shakeDetector) {
        super(button);
        this.activity = activity;
        this.dialog = shakeDetector;
    }

    @Override
    public String getCloseText() {
        return getText(DialogUtil.okLabel);
    }

    @Override
    public void onClose(boolean positiv) {
        dialog.unregister();
    }

}
