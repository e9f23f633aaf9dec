/*
 * Applies a path typed directly into the file widget through FilePref.setValue, refreshes the
 * summary and always accepts the change.
 */
package unnamed;

import android.preference.Preference;

class FilePrefChangeListener implements Preference.OnPreferenceChangeListener {
    
    final FilePref owner;
    
    FilePrefChangeListener(FilePref owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        owner.setValue(newValue.toString());
        owner.applySummary(preference);
        return true;
    }
    
}
