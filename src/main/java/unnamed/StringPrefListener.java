/*
 * Handles a committed edit from the text widget. setValue validates and stores the text, then the
 * summary is refreshed. On any error the editor dialog is reopened and the error is shown, and
 * false is returned so the preference rejects the value.
 */
package unnamed;

import android.preference.Preference;

import fxa.std.ui.pref.FXAuiPrefEditorExt;

class StringPrefListener implements Preference.OnPreferenceChangeListener {
    
    final StringPref owner;
    final FXAuiPrefEditorExt editor;
    
    StringPrefListener(StringPref owner, FXAuiPrefEditorExt editor) {
        this.owner = owner;
        this.editor = editor;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean ret = false;
        try {
            owner.setValue(newValue.toString());
            owner.applySummary(preference);
            ret = true;
        } catch (Throwable e) {
            editor.showDialog(null);
            DialogUtil.showError(e);
        }
        return ret;
    }
    
}
