/*
 * Passes a checkbox or switch toggle into the owning BooleanPref's setting, notifies its listeners
 * and always accepts the change.
 */
package unnamed;

import android.preference.Preference;

class BooleanPrefListener implements Preference.OnPreferenceChangeListener {
    
    final BooleanPref owner;
    
    BooleanPrefListener(BooleanPref owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        owner.setting.value = (Boolean) newValue;
        owner.owner.notifyListeners();
        return true;
    }
}
