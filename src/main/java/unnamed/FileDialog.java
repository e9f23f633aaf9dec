/*
 * Shows a browsable file list in a dialog for opening, saving or picking a directory, and reports
 * the choice to a FileSelectListener. The static show methods settle the start directory and
 * title, then construct the dialog; the constructor wires the views, lists the start directory and
 * shows it through DialogUtil. fileList is shared state: listDirectory refills it, FileListAdapter
 * and FileRowHolder read it, and onItemClicked indexes it by row position. A successful selection
 * notifies the listener and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fxa.std.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;

public final class FileDialog {
    /**
     * Fallback when a directory cannot be listed, and the only directory that gets no parent
     * entry.
     */
    private static final File ROOT_DIR = new File("/");
    /**
     * Only its name is used, for the parent entry added to each non-root listing.
     */
    private static final File PARENT_DIR = new File("../");
    final Activity activity;
    final FileSelectListener listener;
    private final String title;
    private final FileDialogMode mode;
    private final DirectoryListener directoryListener;
    private final FileListAdapter adapter;
    private File currentDir;
    /**
     * Lower-cased filename suffixes; empty means every file is listed and no extension is added on
     * save.
     */
    private final StringTuple filter;
    final TypedArrayList fileList;
    private final TextView pathView;
    private final TextView newFileLabel;
    private final EditText newFileEdit;
    private final ListView listView;
    private final Button cancelButton;
    private final Button saveButton;
    /**
     * Returned by DialogUtil.showDialog; a successful selection and the cancel button dismiss it.
     */
    final DialogFragment dialog;

    private FileDialog(final Activity activity, final FileSelectListener listener, final FileDialogMode mode, final String title, final String message, final File startPath, final String filter) {
        assert activity != null;
        assert listener != null;
        this.activity = activity;
        this.listener = listener;
        this.title = title;
        this.mode = mode;
        directoryListener = DirectoryListener.name;
        currentDir = startPath;
        // Lower-casing with Locale.US here and in matchesFilter makes the suffix test
        // case-insensitive whatever the device locale.
        this.filter = filter == null ? StringTuple.EMPTY : StringUtils.split(filter.toLowerCase(Locale.US), ",;|");
        fileList = TypedArrayList.create(File.class);
        adapter = new FileListAdapter(this);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        // Before Honeycomb, the inverse background is forced only if the style's invertDialogs
        // attribute is true (default false); the TypedArray is recycled once read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            final TypedArray arr = activity.obtainStyledAttributes(R.style.fxa_style_dialog_inverse, R.styleable.FXA);
            final boolean isInverted = arr.getBoolean(R.styleable.FXA_invertDialogs, false);
            arr.recycle();
            if (isInverted) {
                builder.setInverseBackgroundForced(true);
            }
        }
        if (message != null) {
            builder.setMessage(message);
        }
        final View rootView = activity.getLayoutInflater().inflate(R.layout.fxa_dlg_file, null);
        builder.setView(rootView);
        pathView = (TextView) rootView.findViewById(R.id.fxa_dlg_file_mTxtPath);
        newFileLabel = (TextView) rootView.findViewById(R.id.fxa_dlg_file_mTxtNewFile);
        newFileEdit = (EditText) rootView.findViewById(R.id.fxa_dlg_file_mEdtNewFile);
        listView = (ListView) rootView.findViewById(R.id.fxa_dlg_file_mList);
        cancelButton = (Button) rootView.findViewById(R.id.fxa_dlg_file_mBtnCancel);
        saveButton = (Button) rootView.findViewById(R.id.fxa_dlg_file_mBtnSave);
        listView.setOnItemClickListener(new FileListClickListener(this));
        // setupViews lists the start directory, so fileList is filled before the adapter is
        // attached and before the dialog is shown.
        setupViews();
        listView.setAdapter(adapter);
        dialog = DialogUtil.showDialog(builder, null);
    }

    private void setupViews() {
        // Save keeps every control. Open hides the name field and the save button, because a file
        // tap selects directly. Path hides the name field and relabels the button as open.
        switch (mode) {
            case save:
                break;
            case open:
                newFileLabel.setVisibility(View.GONE);
                newFileEdit.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                break;
            case path:
                newFileLabel.setVisibility(View.GONE);
                newFileEdit.setVisibility(View.GONE);
                saveButton.setText(R.string.FXA_DLG_FILE_BTN_OPEN);
                break;
            default:
                assert false;
                break;
        }
        cancelButton.setOnClickListener(new CancelClickListener(this));
        saveButton.setOnClickListener(new ConfirmClickListener(this));
        listDirectory(currentDir);
    }

    public static void showOpenDialog(final Activity activity, final String title, final String message, final File startPath, final String filter, final FileSelectListener listener) {
        // Start directory fallback: null becomes the app directory, a file becomes its parent (or
        // the app directory if it has none), and an unreadable result becomes the app directory.
        // For example, a readable /sdcard holding the file a.txt opens at /sdcard.
        File startDir = startPath;
        if (startDir == null) {
            startDir = BaseApplication.getAppDir();
        }
        if (startDir.isFile()) {
            startDir = startDir.getParentFile();
            if (startDir == null) {
                startDir = BaseApplication.getAppDir();
            }
        }
        if (!startDir.canRead()) {
            startDir = BaseApplication.getAppDir();
        }
        // An empty title gets the default open title resource.
        final String dialogTitle = IoUtils.isEmpty(title) ? ResourceUtils.getString(R.string.FXA_DLG_FILE_OPEN_TIT) : title;
        new FileDialog(activity, listener, FileDialogMode.open, dialogTitle, message, startDir, filter);
    }

    final void onItemClicked(final View view, final int position) {
        final File file = (File) fileList.get(position);
        // Canonicalising resolves the '..' entry to the real parent path; if it throws, the
        // absolute path is kept.
        File selectedFile = file.getAbsoluteFile();
        try {
            selectedFile = selectedFile.getCanonicalFile();
        }
        catch (final Throwable t) {
        }
        if (selectedFile.isDirectory()) {
            // An unreadable directory shows a message and leaves the current listing in place.
            if (!selectedFile.canRead()) {
                DialogUtil.showMessage(activity.getString(R.string.FXA_DLG_FILE_ERR_READ_DIR, selectedFile.getName()));
                return;
            }
            listDirectory(selectedFile);
        }
        else {
            // For files, save copies the name into the name field, open selects the file, and path
            // ignores it because only directories are chosen.
            switch (mode) {
                case save:
                    newFileEdit.setText(selectedFile.getName());
                    break;
                case open:
                    selectFile(selectedFile);
                    break;
                case path:
                    break;
                default:
                    assert false;
                    break;
            }
        }
    }

    private void listDirectory(final File dir) {
        currentDir = dir;
        fileList.clear();
        // listFiles returns null when the path is not a readable directory, and the dialog then
        // shows the root instead.
        File[] filesArray = currentDir.listFiles();
        if (filesArray == null) {
            currentDir = FileDialog.ROOT_DIR;
            filesArray = currentDir.listFiles();
        }
        pathView.setText(currentDir.getAbsolutePath());
        // Every directory except the root gets a '..' entry first, which onItemClicked resolves to
        // the parent.
        if (!currentDir.equals(FileDialog.ROOT_DIR)) {
            fileList.add(new File(currentDir, FileDialog.PARENT_DIR.getName()));
        }
        // Hidden entries are skipped. Directories are listed whatever the filter. Files need an
        // empty filter or a matching suffix.
        for (final File file : filesArray) {
            if (!file.isHidden()) {
                if (file.isDirectory()) {
                    fileList.add(file);
                }
                else if (filter.isEmpty()) {
                    fileList.add(file);
                }
                else if (matchesFilter(file.getName())) {
                    fileList.add(file);
                }
            }
        }
        // The listener sees the filled list before the adapter is told to redraw, so any change it
        // makes appears in the view.
        directoryListener.onDirectoryChanged(fileList);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

    private boolean matchesFilter(final String fileName) {
        boolean ret = false;
        // A plain suffix test: with entry "txt", "Notes.TXT" lowercases to "notes.txt" and
        // matches, and the first hit ends the loop.
        final String name = fileName.toLowerCase(Locale.US);
        for (int i = 0; i < filter.size(); ++i) {
            if (name.endsWith((String) filter.get(i))) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    final void onConfirm() {
        switch (mode) {
            case save:
                // An empty name field makes the button do nothing.
                if (newFileEdit.getText().length() > 0) {
                    String newFileName = newFileEdit.getText().toString();
                    // A name that matches no filter entry gets the first entry appended, with a
                    // dot added when the entry lacks one: entry "txt" turns "notes" into
                    // "notes.txt", and entry ".txt" gives the same. The field is updated so the
                    // user sees the final name.
                    if (!matchesFilter(newFileName) && !filter.isEmpty()) {
                        final String ext = (String) filter.first();
                        newFileName += (ext.charAt(0) == '.' ? ext : "." + ext);
                        newFileEdit.setText(newFileName);
                    }
                    selectFile(new File(currentDir, newFileName));
                }
                break;
            case open:
                assert false;
                break;
            case path:
                // Path mode picks the directory currently listed.
                selectDirectory(currentDir);
                break;
            default:
                assert false;
                break;
        }
    }

    public static void showSaveDialog(final Activity activity, final String title, final String message, final File startPath, final String filter, final FileSelectListener listener) {
        // Same start directory fallback as showOpenDialog, with the default save title.
        File startDir = startPath;
        if (startDir == null) {
            startDir = BaseApplication.getAppDir();
        }
        if (startDir.isFile()) {
            startDir = startDir.getParentFile();
            if (startDir == null) {
                startDir = BaseApplication.getAppDir();
            }
        }
        if (!startDir.canRead()) {
            startDir = BaseApplication.getAppDir();
        }
        final String dialogTitle = IoUtils.isEmpty(title) ? ResourceUtils.getString(R.string.FXA_DLG_FILE_SAVE_TIT) : title;
        new FileDialog(activity, listener, FileDialogMode.save, dialogTitle, message, startDir, filter);
    }

    /**
     * Orders entries with directories first, then by case-insensitive name, through
     * FileNameComparator.
     */
    static void sortFiles(final TypedArrayList fileList) {
        final FileNameComparator c = new FileNameComparator();
        Arrays.sort(fileList.trimToSize().toArray(), c);
    }

    private void selectFile(final File file) {
        // In save mode, a writable new file is reported at once, while an existing one needs a
        // yes/no overwrite answer handled by OverwriteCallback. Open and path modes need a
        // successful read probe. A failed probe has already shown its error, and the dialog stays
        // open.
        if (mode == FileDialogMode.save) {
            if (isWritable(file)) {
                if (!file.exists()) {
                    listener.onFileSelected(file);
                    dialog.dismiss();
                }
                else {
                    final String message = activity.getString(R.string.FXA_DLG_FILE_MSG_OVWRT, file.getName());
                    DialogUtil.showDialog(title, 0, message, new OverwriteCallback(this, ButtonKind.yesNo, file));
                }
            }
        }
        else if (isReadable(file)) {
            listener.onFileSelected(file);
            dialog.dismiss();
        }
    }

    private void selectDirectory(final File dir) {
        assert mode == FileDialogMode.path;
        // A path that is not a directory is ignored, and the dialog stays open.
        if (dir.isDirectory()) {
            listener.onFileSelected(dir);
            dialog.dismiss();
        }
    }

    // Probes write access by opening in append mode; a file created only by the probe is removed again.
    private boolean isWritable(final File file) {
        boolean ret = true;
        try {
            // Read before opening, because append mode creates a missing file; without this check
            // the probe file would be left behind.
            final boolean existed = file.exists();
            IoUtils.closeQuietly(new FileOutputStream(file, true));
            if (!existed) {
                file.delete();
            }
        }
        catch (final Throwable thr) {
            // Any throwable, such as FileNotFoundException when permission is denied, is shown to
            // the user and counts as not writable.
            DialogUtil.showError(thr);
            ret = false;
        }
        return ret;
    }

    private boolean isReadable(final File file) {
        boolean ret = true;
        try {
            // Opening and closing a stream is the test; a missing or unreadable file throws and is
            // reported.
            IoUtils.closeQuietly(new FileInputStream(file));
        }
        catch (final Throwable thr) {
            DialogUtil.showError(thr);
            ret = false;
        }
        return ret;
    }
}
