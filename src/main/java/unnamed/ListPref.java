/*
 * Binds an EnumParam to an int SharedPreferences entry holding the selected index, and to a
 * drop-down ListPreference of its options. The factories record the parameter's current index as
 * the default before registering. Saving and loading go through the index, while the widget and
 * setValue work with display strings that parseDisplay turns back into a selection.
 * setSkipFirstEntry hides option 0 from the widget and shifts the shown index down by one.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.ListPreference;
import android.preference.Preference;

public final class ListPref extends PrefItem {
    
    private final EnumParam setting;
    /**
     * Index selected when the item was created; onInitialized restores it, and loading uses it for
     * a missing entry.
     */
    private int defaultIndex;
    private boolean skipFirstEntry;
    
    private ListPref(EnumParam parameter, ConfigKeyType configKeyType, PrefsConfig config) {
        super(config, configKeyType, parameter);
        this.setting = parameter;
    }
    
    private ListPref(EnumParam parameter, String keyName, PrefsConfig config) {
        super(config, keyName, parameter);
        this.setting = parameter;
    }
    
    public static ListPref create(PrefsConfig config, EnumParam parameter, ConfigKeyType keyType) {
        ListPref Instance = new ListPref(parameter, keyType, config);
        Instance.initFrom(parameter);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    public static ListPref create(PrefsConfig config, EnumParam parameter, String keyName) {
        ListPref Instance = new ListPref(parameter, keyName, config);
        Instance.initFrom(parameter);
        Instance.registerTo(parameter);
        return Instance;
    }
    
    /**
     * Selects the parameter's current index and records it as defaultIndex.
     */
    private void initFrom(EnumParam parameter) {
        this.setting.selectIndex(parameter.getIndex());
        this.defaultIndex = parameter.getIndex();
    }
    
    @Override
    protected void saveTo(SharedPreferences.Editor editor) {
        editor.putInt(getKeyName(), this.setting.getIndex());
    }
    
    @Override
    protected void loadFrom(SharedPreferences prefs) {
        try {
            this.setting.selectIndex(prefs.getInt(getKeyName(), defaultIndex));
        } catch (Throwable e) {
            // An unreadable or rejected index falls back to index 0, not to defaultIndex.
            this.setting.selectIndex(0);
        }
    }
    
    @Override
    public void setValue(String value) throws ParamException {
        setValueNotify(value, true);
    }
    
    @Override
    public void setValueNotify(String value, boolean notify) throws ParamException {
        
        // Notification does not depend on a change: every successful parse notifies when notify is
        // true.
        this.setting.parseDisplay(value);
        if (notify) {
            owner.notifyListeners();
        }
    }
    
    @Override
    protected Preference createWidget(Activity activity) {
        ListPreference widget = new ListPreference(activity);
        String[] choices = (String[]) StringUtils.toStringList(this.setting.getOptions()).toArray();
        
        if (skipFirstEntry) {
            // Drops option 0, so options A, B, C are shown as B, C.
            String[] tmpChoices = new String[choices.length-1];
            System.arraycopy(choices, 1, tmpChoices, 0, tmpChoices.length);
            choices = tmpChoices;
        }
        
        widget.setEntries(choices);
        // The entry values equal the display labels, so the change listener receives a label for
        // parseDisplay.
        widget.setEntryValues(choices);
        // With the first entry hidden, the setting index shifts down by one, so index 2 shows as
        // 1; Math.max maps index 0 to widget index 0 rather than -1.
        widget.setValueIndex(Math.max(0, skipFirstEntry ? this.setting.getIndex()-1 : this.setting.getIndex()));
        widget.setOnPreferenceChangeListener(new ListPrefListener(this));
        return widget;
    }
    
    public ListPref setSkipFirstEntry(boolean skipFirstEntry) {
        this.skipFirstEntry = skipFirstEntry;
        return this;
    }
    
    /**
     * Loaded once when the class initializes; the static block sets its bounds to its intrinsic
     * size.
     */
    private static final Drawable icon = ResourceUtils.getDrawable(IconIds.iconDown);
    
    static {
        icon.setBounds(0, 0, icon.getIntrinsicWidth(),
                icon.getIntrinsicHeight());
    }
    
    @Override
    public ParamValue getStore() {
        return getSetting();
    }
    
    @Override
    public String getValueString() {
        // Shows the option's display label rather than the stored index.
        return this.setting.displayString();
    }
    
    @Override
    public void onInitialized() {
        setting.selectIndex(defaultIndex);
    }
    
    public EnumParam getSetting() {
        return setting;
    }
}
