/*
 * Feeds the file dialog's shared fileList to its ListView, one row per File, and reuses row views
 * through a FileRowHolder kept in each view's tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import fxa.std.R;

import java.io.File;

final class FileListAdapter extends BaseAdapter {
    final FileDialog dialog;

    FileListAdapter(final FileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public File getFile(final int position) {
        return (File) dialog.fileList.get(position);
    }

    @Override
    public int getCount() {
        return dialog.fileList.length();
    }

    @Override
    public Object getItem(final int position) {
        return getFile(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0; the click listener works from the position instead.
        return 0L;
    }

    @Override
    public View getView(final int position, final View currentView, final ViewGroup parent) {
        View view = currentView;
        FileRowHolder holder;
        // A row is inflated only when no recycled view is passed; otherwise the holder from its
        // tag is rebound.
        if (view == null) {
            view = dialog.activity.getLayoutInflater().inflate(R.layout.fxa_dlg_file_row, null);
            holder = new FileRowHolder(dialog, view);
            view.setTag(holder);
        }
        else {
            holder = (FileRowHolder) view.getTag();
        }
        holder.bind(position);
        return view;
    }
}
