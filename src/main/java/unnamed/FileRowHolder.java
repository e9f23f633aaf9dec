/*
 * Caches a file row's icon and label views and fills them from the dialog's fileList for a given
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fxa.std.R;

import java.io.File;

final class FileRowHolder {
    final FileDialog dialog;
    final ImageView icon;
    final TextView label;
    int position;

    FileRowHolder(final FileDialog dialog, final View row) {
        super();
        this.dialog = dialog;
        icon = (ImageView) row.findViewById(R.id.fxa_dlg_file_mRowIcon);
        label = (TextView) row.findViewById(R.id.fxa_dlg_file_mRowText);
    }

    void bind(final int position) {
        // Records which position the row currently shows.
        this.position = position;
        final File file = (File) dialog.fileList.get(position);
        label.setText(file.getName());
        // isDirectory queries the file system on each bind; folders and everything else get
        // different icons.
        if (file.isDirectory()) {
            icon.setImageResource(R.drawable.fxa_icn_sys_folder);
        }
        else {
            icon.setImageResource(R.drawable.fxa_icn_sys_file);
        }
    }
}
