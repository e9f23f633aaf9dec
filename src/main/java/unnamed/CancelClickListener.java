/*
 * Closes the file dialog without reporting a selection when its cancel button is clicked.
 */
package unnamed;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final FileDialog dialog;

    CancelClickListener(final FileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dialog.dismiss();
    }
}
