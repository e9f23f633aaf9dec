/*
 * Handles the overwrite question: yes reports the file and closes the file dialog, and no does
 * nothing, which leaves the file dialog open for another name.
 */
package unnamed;

import java.io.File;

class OverwriteCallback extends DialogButton {
    final FileDialog dialog;
    final File file;

    OverwriteCallback(final FileDialog dialog, final ButtonKind kind, final File file) {
        super(kind);
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onPositive() {
        dialog.listener.onFileSelected(file);
        dialog.dialog.dismiss();
    }

    @Override
    public void onNegative() {
    }
}
