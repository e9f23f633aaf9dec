/*
 * Binds a StringSetting to a string SharedPreferences entry and to a single-line text-edit widget,
 * with an optional regex check and an optional non-empty check. Edits flow from StringPrefListener
 * to setValue and then setValueNotify. That method assigns the text, runs validate and restores
 * the old text if validation throws. The text held at construction is the default for missing
 * entries and for onInitialized.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.view.inputmethod.EditorInfo;

import fxa.std.ui.pref.FXAuiPrefEditorExt;

import java.util.regex.Pattern;

public final class StringPref extends PrefItem {
    
    private final StringSetting setting;
    private String defaultValue;
    private Pattern pattern;
    /**
     * Empty text passes by default; setAllowEmpty(false) makes validate reject it.
     */
    private boolean allowEmpty = true;
    
    /**
     * numberOfLines only reaches the base constructor; the widget built here is always
     * single-line.
     */
    protected StringPref(StringSetting parameter, ConfigKeyType configKeyType, PrefsConfig config, int numberOfLines, String patternString) {
        super(config, configKeyType, numberOfLines, parameter);
        this.setting = parameter;
        this.defaultValue = setting.text;
        setPattern(patternString);
    }
    
    protected StringPref(StringSetting parameter, String keyName, PrefsConfig config, String patternString) {
        super(config, keyName, parameter);
        this.setting = parameter;
        this.defaultValue = setting.text;
        setPattern(patternString);
    }
    
    public static StringPref create(PrefsConfig config, StringSetting parameter, ConfigKeyType keyType) {
        return create(config, parameter, keyType, 0);
    }
    
    public static StringPref create(PrefsConfig config, StringSetting parameter, ConfigKeyType keyType, int numberOfLines) {
        StringPref Instance = new StringPref(parameter, keyType, config, numberOfLines, null);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    public static StringPref create(PrefsConfig config, StringSetting parameter, String keyName) {
        return create(config, parameter, keyName, null);
    }
    
    public static StringPref create(PrefsConfig config, StringSetting parameter, String keyName, String patternString) {
        StringPref Instance = new StringPref(parameter, keyName, config, patternString);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    /**
     * Empty text is checked only against allowEmpty, never against the pattern. Non-empty text
     * must match the whole pattern, so [0-9]+ rejects "12a".
     */
    private void validate() throws ArgsException {
        if (setting.isEmpty()) {
            if (!allowEmpty) {
                throw PrefError.CNF_STR_EMP.error(getTitle());
            }
        } else if (pattern != null && !pattern.matcher(setting.text).matches()) {
            throw PrefError.CNF_STR_REG.error(setting.text, getTitle(), pattern.pattern());
        }
    }
    
    @Override
    protected void saveTo(SharedPreferences.Editor editor) {
        editor.putString(getKeyName(), setting.text);
    }
    
    @Override
    protected void loadFrom(SharedPreferences prefs) {
        setting.text = prefs.getString(getKeyName(), defaultValue);
    }
    
    @Override
    public void setValueNotify(String value, boolean notify) throws ArgsException {
        String oldValue = setting.text;
        // Setting the same text again does nothing: no validation and no notification. A null old
        // value always counts as a change.
        if (oldValue == null || !oldValue.equals(value)) {
            try {
                setting.text = value;
                validate();
                if (notify) {
                    owner.notifyListeners();
                }
            } catch (AppException e) {
                setting.text = oldValue;
                throw e;
            }
        }
    }
    
    @Override
    protected Preference createWidget(Activity activity) {
        FXAuiPrefEditorExt Editor = new FXAuiPrefEditorExt(activity);
        Editor.setText(getValueString());
        // Single-line input with a Done action, so the keyboard commits the text instead of
        // inserting line breaks.
        Editor.getEditText().setSingleLine();
        Editor.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        Editor.setOnPreferenceChangeListener(new StringPrefListener(this, Editor));
        return Editor;
    }
    
    public void setPattern(String pattern) {
        // The pattern is compiled once here; an invalid regex throws PatternSyntaxException from
        // the constructor or setter, and null removes the check.
        this.pattern = (pattern == null) ? null : Pattern.compile(pattern);
    }
    
    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }
    
    @Override
    public ParamValue getStore() {
        return getSetting();
    }
    
    @Override
    public void onInitialized() {
        this.setting.text = this.defaultValue;
    }
    
    public StringSetting getSetting() {
        return setting;
    }
    
}
