/*
 * Applies a choice from the drop-down through ListPref.setValue and refreshes the summary. On any
 * error it shows the error and returns false, so the preference keeps its previous value.
 */
package unnamed;

import android.preference.Preference;

class ListPrefListener implements Preference.OnPreferenceChangeListener {
    
    final ListPref owner;
    
    ListPrefListener(ListPref owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean ret = false;
        
        try {
            owner.setValue(newValue.toString());
            owner.applySummary(preference);
            ret = true;
        } catch (Throwable e) {
            DialogUtil.showError(e);
        }
        return ret;
    }
    
}
