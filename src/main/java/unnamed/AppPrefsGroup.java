/*
 * Settings group that also keeps a reference to the AppPreferences that created it.
 */
package unnamed;

class AppPrefsGroup extends PrefsConfig {
    final AppPreferences owner;

    AppPrefsGroup(AppPreferences owner, String groupName) {
        super(groupName);
        this.owner = owner;
    }
}
