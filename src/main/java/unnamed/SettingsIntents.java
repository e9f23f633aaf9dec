package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * System-settings.
 *
 */
public final class SettingsIntents {

    /** Convenience method, which just jumps to the correct wireless-settings-page ... */
    public static void openWirelessSettings() {
        Intent wirelessSettings;
        wirelessSettings = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starts from whichever activity BaseApplication reports as current; request code 0 gets
        // no result handling here.
        Activity current = BaseApplication.getActivity();
        current.startActivityFromChild(current, wirelessSettings, 0);
    }

    /** Convenience method, which jumps to the location-settings and informs a callback ... */
    public static void openLocationSettings(final Runnable onClose) {
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        BaseActivity current = BaseApplication.getActivity();
        // The callback runs on the UI thread when the settings screen returns, on success and on
        // failure alike.
        current.startRequest(locationIntent, new ResultCallbackRunner(current, onClose));
    }

    /** Convenience method, which jumps to the location-settings ... */
    public static void openLocationSettingsDirect() {
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        Activity current = BaseApplication.getActivity();
        current.startActivityFromChild(current, locationIntent, 0);
    }
}
