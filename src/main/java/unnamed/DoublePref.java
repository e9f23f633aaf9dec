/*
 * Binds a NumericParam to a float SharedPreferences entry and to a numeric text-edit widget,
 * optionally bounded by min and max. The factories without bounds use the full double range, and
 * every factory registers the item with its parameter. Typed input goes through DoublePrefListener
 * into setValue, where setValueNotify parses it, checks the bounds and rolls back on failure.
 * loadFrom and saveTo round-trip the value as a float. The value held at construction is the
 * default for missing entries and for onInitialized.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.text.InputType;

import fxa.std.ui.pref.FXAuiPrefEditorExt;

public final class DoublePref extends PrefItem {
    
    private final NumericParam setting;
    private final double defaultValue;
    private final double min;
    private final double max;
    
    private DoublePref(NumericParam parameter, ConfigKeyType configKeyType, PrefsConfig config, double min, double max) {
        super(config, configKeyType, parameter);
        this.setting = parameter;
        this.min = min;
        this.max = max;
        // Captured before any load, so this is the parameter's initial value.
        this.defaultValue = setting.doubleValue();
    }
    
    private DoublePref(NumericParam parameter, String keyName, PrefsConfig config, double min, double max) {
        super(config, keyName, parameter);
        this.setting = parameter;
        this.min = min;
        this.max = max;
        this.defaultValue = setting.doubleValue();
    }
    
    public static DoublePref create(PrefsConfig config, NumericParam parameter, ConfigKeyType keyType) {
        // -Double.MAX_VALUE, not Double.MIN_VALUE, is the most negative double, so these bounds
        // leave the value unrestricted on both sides.
        DoublePref Instance = new DoublePref(parameter, keyType, config, -Double.MAX_VALUE, Double.MAX_VALUE);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    public static DoublePref create(PrefsConfig config, NumericParam parameter, ConfigKeyType keyType, double min, double max) {
        DoublePref Instance = new DoublePref(parameter, keyType, config, min, max);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    public static DoublePref create(PrefsConfig config, NumericParam parameter, String keyName) {
        DoublePref Instance = new DoublePref(parameter, keyName, config, -Double.MAX_VALUE, Double.MAX_VALUE);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    public static DoublePref create(PrefsConfig config, NumericParam parameter, String keyName, double min, double max) {
        DoublePref Instance = new DoublePref(parameter, keyName, config, min, max);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    @Override
    protected void saveTo(SharedPreferences.Editor editor) {
        // Stored as a float, so precision beyond float is lost on a save and load round trip; for
        // example, 0.1 comes back as 0.10000000149011612.
        editor.putFloat(getKeyName(), (float) this.setting.doubleValue());
    }
    
    @Override
    protected void loadFrom(SharedPreferences prefs) {
        try {
            // The fallback is narrowed to float as well; if reading fails, for example because the
            // entry has another type, the full-precision default is used.
            this.setting.setValue(prefs.getFloat(getKeyName(), (float) defaultValue));
        } catch (Throwable e) {
            this.setting.setValue(defaultValue);
        }
    }
    
    @Override
    public void setValueNotify(final String value, boolean notify) throws ArgsException, ParamException {
        double oldValue = setting.doubleValue();
        try {
            setting.parse(value);
            double newValue = setting.doubleValue();
            // Bounds are checked only when the value changed, so an unchanged value is never
            // rejected.
            if (newValue != oldValue) {
                // Example with min 0 and max 10: parsing "12" sets 12, which fails this check and
                // throws CNF_NUM_LIM carrying the value, the title and both bounds.
                if (newValue < min || newValue > max) {
                    throw PrefError.CNF_NUM_LIM.error(newValue, getTitle(), min, max);
                }
                if (notify) {
                    owner.notifyListeners();
                }
            }
        } catch (AppException e) {
            setting.setValue(oldValue);
            throw e;
        }
    }
    
    @Override
    protected Preference createWidget(Activity activity) {
        FXAuiPrefEditorExt widget = new FXAuiPrefEditorExt(activity);
        // The decimal flag is set only for floating-point parameters. The sign flag is set only
        // when min is negative, so min 0 gives an unsigned keypad.
        int inputType = this.setting.isFloatingPoint() ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0;
        inputType |= ((min >= 0) ? 0 : InputType.TYPE_NUMBER_FLAG_SIGNED) | InputType.TYPE_CLASS_NUMBER;
        widget.getEditText().setInputType(inputType);
        widget.setText(getValueString());
        widget.setOnPreferenceChangeListener(new DoublePrefListener(this, widget));
        return widget;
    }
    
    @Override
    public ParamValue getStore() {
        return getSetting();
    }
    
    @Override
    public void onInitialized() {
        this.setting.setValue(this.defaultValue);
    }
    
    public NumericParam getSetting() {
        return setting;
    }
    
}
