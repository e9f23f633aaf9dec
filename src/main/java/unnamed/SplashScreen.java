/*
 * Preference group holding the last seen version text under key VERSION, loaded on construction.
 */
package unnamed;

final class SplashScreen extends PrefsConfig {
    final StringSetting store;

    SplashScreen() {
        super("NCQAuiActSplash");
        store = new StringSetting();
        StringPref.create(this, store, "VERSION");
        loadFromPrefs();
    }
}
