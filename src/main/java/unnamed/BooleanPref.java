/*
 * Binds a BooleanParam to a boolean SharedPreferences entry and to a checkbox or switch widget.
 * Each factory builds the item and registers it with its parameter. loadFrom and saveTo move
 * setting.value to and from storage under getKeyName(). setValueNotify parses text input, while
 * the widget's BooleanPrefListener writes taps straight into setting.value. The value the
 * parameter holds at construction is kept as the default: onInitialized restores it, and loading
 * uses it when the stored entry is missing or unreadable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;

public final class BooleanPref extends PrefItem {
    
    /**
     * Package-visible so that BooleanPrefListener can write the new state directly into it.
     */
    final BooleanParam setting;
    /**
     * Snapshot of the parameter's value at construction; later changes to the parameter do not
     * move it.
     */
    private final boolean defaultValue;
    /**
     * Only selects the widget kind; while false, createWidget builds a checkbox.
     */
    private boolean useSwitch;
    
    public BooleanPref(BooleanParam parameter, ConfigKeyType configKeyType, PrefsConfig config) {
        super(config, configKeyType, parameter);
        this.setting = parameter;
        this.defaultValue = setting.value;
    }
    
    private BooleanPref(BooleanParam parameter, String keyName, PrefsConfig config) {
        super(config, keyName, parameter);
        this.setting = parameter;
        this.defaultValue = setting.value;
    }
    
    public static BooleanPref create(PrefsConfig config, BooleanParam parameter, ConfigKeyType keyType) {
        BooleanPref Instance = new BooleanPref(parameter, keyType, config);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    public static BooleanPref create(PrefsConfig config, BooleanParam parameter, String keyName) {
        BooleanPref Instance = new BooleanPref(parameter, keyName, config);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    @Override
    protected void saveTo(SharedPreferences.Editor editor) {
        editor.putBoolean(getKeyName(), setting.value);
    }
    
    @Override
    protected void loadFrom(SharedPreferences prefs) {
        // An entry stored under this key with another type makes getBoolean throw, so any failure
        // falls back to the default.
        try {
            this.setting.value = prefs.getBoolean(getKeyName(), defaultValue);
        } catch (Throwable e) {
            this.setting.value = defaultValue;
        }
    }
    
    @Override
    public void setValueNotify(final String value, boolean notify) throws ParamException {
        final boolean oldBoolean = this.setting.value;
        this.setting.parse(value);
        final boolean newBoolean = this.setting.value;
        // Listeners fire only when asked and only when parsing actually flipped the value; parsing
        // the current state again stays silent.
        if (notify && oldBoolean != newBoolean) {
            owner.notifyListeners();
        }
    }
    
    @SuppressLint("NewApi")
    @Override
    protected Preference createWidget(Activity activity) {
        final BooleanPrefListener listener = new BooleanPrefListener(this);
        TwoStatePreference widget;
        
        // SwitchPreference needs API 14, so older devices get a CheckBoxPreference even when a
        // switch is wanted.
        if (useSwitch && Build.VERSION.SDK_INT >= 14) {
            widget = new SwitchPreference(activity);
            ((SwitchPreference) widget).setChecked(this.setting.value);
            ((SwitchPreference) widget).setOnPreferenceChangeListener(listener);
        } else {
            widget = new CheckBoxPreference(activity);
            ((CheckBoxPreference) widget).setChecked(this.setting.value);
            ((CheckBoxPreference) widget).setOnPreferenceChangeListener(listener);
        }
        return widget;
    }
    
    @Override
    public ParamValue getStore() {
        return getSetting();
    }
    
    @Override
    public void onInitialized() {
        this.setting.value = defaultValue;
    }
    
    public BooleanParam getSetting() {
        return setting;
    }

}
