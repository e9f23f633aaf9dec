/*
 * Opens the file or folder dialog when the file preference is tapped, and returns true so the tap
 * counts as handled.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

class FilePrefClickListener implements Preference.OnPreferenceClickListener {
    
    final FilePref owner;
    final Activity activity;
    
    FilePrefClickListener(FilePref owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        owner.showPicker(activity);
        return true;
    }
    
}
