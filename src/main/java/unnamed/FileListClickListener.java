/*
 * Routes list item taps to FileDialog.onItemClicked with the tapped row's view and position, which
 * indexes the dialog's shared file list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class FileListClickListener implements AdapterView.OnItemClickListener {
    final FileDialog dialog;

    FileListClickListener(final FileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
        dialog.onItemClicked(v, position);
    }
}
