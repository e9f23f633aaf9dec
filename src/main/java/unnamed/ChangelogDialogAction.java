/*
 * OK button of the changelog dialog; closing it releases the semaphore that
 * ChangelogActivity.showChangelog waits on after showing the dialog, letting the splash continue.
 */
package unnamed;

import java.util.concurrent.Semaphore;

class ChangelogDialogAction extends DialogButton {

    final ChangelogActivity activity;
    final Semaphore semaphore;

    ChangelogDialogAction(ChangelogActivity activity, ButtonKind buttonKind, Semaphore semaphore) {
        super(buttonKind);
        this.activity = activity;
        this.semaphore = semaphore;
    }

    @Override
    public String getCloseText() {
        return getText(DialogUtil.okLabel);
    }

    @Override
    public void onClose(boolean positiv) {
        semaphore.release();
    }

}
