/*
 * Binds a FileParam to a string SharedPreferences entry holding a path, and to a text widget that
 * opens a file or folder dialog when tapped. createWidget must run before a dialog selection
 * arrives, because setFile and refreshText use the editor it stores. A chosen file travels from
 * FileCallback to setFile and then to setValue, which canonicalizes the path and notifies
 * listeners. The widget text and summary are refreshed afterwards. The file held at construction
 * is the default for missing entries and for onInitialized.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.Preference;

import fxa.std.ui.pref.FXAuiPrefEditorNoDlg;

import java.io.File;
import java.io.IOException;

public final class FilePref extends PrefItem {
    
    /**
     * A single callback serves every dialog opened by showPicker.
     */
    private final FileSelectListener callback = new FileCallback(this);
    
    private final FileParam setting;
    private File defaultFile;
    /**
     * Set by createWidget and null until then.
     */
    private FXAuiPrefEditorNoDlg editor;
    private boolean useFolderPicker;
    private String title;
    
    private FilePref(FileParam parameter, boolean folderPicker, ConfigKeyType configKeyType, PrefsConfig config, String title) {
        // The 0 fills the position where StringPref passes its line count to the base constructor.
        super(config, configKeyType, 0, parameter);
        this.setting = parameter;
        this.defaultFile = setting.getFileOrDefault();
        this.useFolderPicker = folderPicker;
        this.title = title;
    }
    
    public static FilePref create(PrefsConfig config, FileParam parameter, ConfigKeyType keyType, boolean folderPicker, String title) {
        FilePref Instance = new FilePref(parameter, folderPicker, keyType, config, title);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    void setFile(File file) {
        assert editor != null;
        setValue(file.getAbsolutePath());
        
        refreshText();
    }
    
    final void showPicker(Activity activity) {
        // A folder pick uses the open dialog and a file pick uses the save dialog; both start at
        // the current file and reply through callback.
        if (useFolderPicker) {
            FileDialog.showOpenDialog(activity, getTitle(), getSummary(),
                    setting.getFileOrDefault(), title, callback);
        } else {
            FileDialog.showSaveDialog(activity, getTitle(), getSummary(),
                    setting.getFileOrDefault(), title, callback);
        }
    }
    
    private void refreshText() {
        this.editor.setText(getValueString());
        applySummary(editor);
    }
    
    @Override
    protected void saveTo(SharedPreferences.Editor editor) {
        editor.putString(getKeyName(), this.setting.asString());
    }
    
    @Override
    protected void loadFrom(SharedPreferences prefs) {
        // defaultFile must not be null here, because its absolute path is the fallback when the
        // key is absent.
        this.setting.parse(prefs.getString(getKeyName(), defaultFile.getAbsolutePath()));
    }
    
    @Override
    public void setValue(final String value) {
        setValueNotify(value, true);
    }
    
    @Override
    public void setValueNotify(final String value, boolean notify) {
        File oldFile = this.setting.getFileOrDefault();
        File newFile = new File(value);
        // The comparison is against the raw new File, so a path that differs only in canonical
        // form still counts as a change and gets rewritten.
        if (oldFile == null || !oldFile.equals(newFile)) {
            try {
                // The canonical form resolves ".." and symbolic links; if that fails with an
                // IOException, the absolute path is stored instead.
                this.setting.setFile(newFile.getCanonicalFile());
            } catch (IOException e) {
                this.setting.setFile(newFile.getAbsoluteFile());
            }
            if (notify) {
                owner.notifyListeners();
            }
        }
    }
    
    @Override
    protected Preference createWidget(Activity activity) {
        FXAuiPrefEditorNoDlg Editor = new FXAuiPrefEditorNoDlg(activity);
        Editor.setText(getValueString());
        Editor.setOnPreferenceChangeListener(new FilePrefChangeListener(this));
        Editor.setOnPreferenceClickListener(new FilePrefClickListener(this, activity));
        this.editor = Editor;
        return Editor;
    }
    
    @Override
    public ParamValue getStore() {
        return getSetting();
    }
    
    @Override
    public void onInitialized() {
        this.setting.setFile(this.defaultFile);
    }
    
    public FileParam getSetting() {
        return setting;
    }
}
