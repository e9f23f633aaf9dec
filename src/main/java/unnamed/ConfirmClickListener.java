/*
 * Runs FileDialog.onConfirm when the dialog's save or open button is clicked, which acts in save
 * and path modes.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final FileDialog dialog;

    ConfirmClickListener(final FileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.onConfirm();
    }
}
