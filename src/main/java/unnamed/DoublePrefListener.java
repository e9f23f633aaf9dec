/*
 * Handles a committed edit from the numeric text widget. It passes the text to DoublePref.setValue
 * and refreshes the summary. On any error it reopens the editor dialog and shows the error, then
 * returns false so the preference rejects the value.
 */
package unnamed;

import android.preference.Preference;

import fxa.std.ui.pref.FXAuiPrefEditorExt;

class DoublePrefListener implements Preference.OnPreferenceChangeListener {
    
    final DoublePref owner;
    final FXAuiPrefEditorExt editor;
    
    DoublePrefListener(DoublePref owner, FXAuiPrefEditorExt editor) {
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
