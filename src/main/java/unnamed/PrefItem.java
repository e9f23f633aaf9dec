/*
 * Base for one preference setting bound to a ParamValue store and owned by a PrefsConfig.
 * Subclasses supply the widget and load and save the value through SharedPreferences. This class
 * wraps the widget in an Android Preference with title, dialog text and summary taken from the
 * key's label. The label's first line is the title, and the text after the first newline is the
 * summary. Setting a value parses display text into the store and, by default, notifies the
 * owner's listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;

@SuppressWarnings("deprecation")
public abstract class PrefItem
{
    protected ConfigKeyType key;
    protected int index;

    protected PrefsConfig owner;
    protected String keyName;

    private final ParamValue store;

    protected PrefItem(final PrefsConfig owner, final ConfigKeyType key, final int index, final ParamValue store)
    {
        // A positive index is appended to the key name and the title. For example, key DEBUG with
        // index 2 becomes key name DEBUG2 and is titled with the label plus " 2"; zero or a
        // negative index keeps the plain name.
        this(owner, index > 0 ? key.name() + index : key.name(), store);

        this.index = index;
        // key is set after the delegated constructor because that constructor resets it to null.
        this.key = key;
    }

    protected PrefItem(final PrefsConfig owner, final ConfigKeyType key, final ParamValue store)
    {
        this(owner, key.name(), store);

        this.key = key;
    }

    protected PrefItem(final PrefsConfig owner, final String keyName, final ParamValue store)
    {
        // An empty or null key name fails this assertion when assertions are enabled.
        assert !IoUtils.isEmpty(keyName);

        this.store = store;
        this.owner = owner;
        this.keyName = keyName;
        this.enabled = true;
        this.disabled = false;
        this.key = null;
    }

    protected boolean enabled;
    protected boolean disabled;

    public final Preference createPreference(final Activity activity)
    {
        final Preference preference = createWidget(activity);

        // The widget does not write to SharedPreferences itself; values move through the store,
        // saveTo and loadFrom.
        preference.setPersistent(false);
        preference.setEnabled(!disabled);

        preference.setTitle(getTitle());

        if (preference instanceof DialogPreference)
        {
            final DialogPreference dlgPreference = (DialogPreference) preference;
            dlgPreference.setDialogTitle(getTitle());

            // List preferences get a dialog title but no dialog message.
            if ((preference instanceof ListPreference) == false)
                dlgPreference.setDialogMessage(getSummary());
        }

        applySummary(preference);

        return preference;
    }

    public final String getKeyName()
    {
        return keyName;
    }

    protected abstract void saveTo(final SharedPreferences.Editor prefsEditor);

    protected abstract void loadFrom(final SharedPreferences prefs);

    protected final void applySummary(final Preference preference)
    {
        final String description = getSummary();
        String summary = description;
        final boolean listPref = (preference instanceof ListPreference);
        // Check boxes and, from API 14, switches show the description alone. Other widgets show
        // the current value in quotes, after the description if there is one: description "Level"
        // and value 10 give "Level '10'".
        final boolean set = (preference instanceof CheckBoxPreference) ||
                (((Build.VERSION.SDK_INT >= 14) && (preference instanceof SwitchPreference)));

        if (!set)
        {
            summary = "'" + getValueString() + "'";
            if (!IoUtils.isEmpty(description))
                summary = description + " " + summary;

            // From API 14 a ListPreference treats its summary as a format string, so a lone % is
            // doubled to print literally. Text that already holds %% is left unchanged.
            if ((Build.VERSION.SDK_INT >= 14) && (listPref) && (summary.indexOf('%') >= 0) && (!summary.contains("%%")))
            {
                Logger2.warn(getClass().getSimpleName(), 
                    getKeyName() + ": contains '%' -> problem with ListPreference!");
                summary = summary.replace("%", "%%");
            }
        }

        preference.setSummary(summary);
    }

    private PrefListener listener;

    public final void setListener(final PrefListener listener)
    {
        this.listener = listener;
    }

    protected void registerTo(final ParamValue param)
    {
        owner.addItem(this, param);
    }

// --- Public Methods -----------------------------------------------------------------------------------------------------//

    public void setValue(final String value)
            throws ArgsException, ParamException
    {
        setValueNotify(value, true);
    }

    /**
     * If parseDisplay throws, the exception propagates before the owner is notified, so listeners
     * only hear about values that parsed.
     */
    public void setValueNotify(final String value, final boolean triggerOwner)
            throws ArgsException, ParamException
    {
        store.parseDisplay(value);

        if (triggerOwner)
            owner.notifyListeners();
    }

    public final void setEnabled(final boolean enabled)
    {
        // The listener is told only on an actual change. disabled is a separate flag, read by
        // createPreference and changed by setDisabled without any notification.
        if (this.enabled != enabled)
        {
            this.enabled = enabled;
            if (listener != null)
                listener.notifyChanged();
        }
    }

// --- Abstract Methods ---------------------------------------------------------------------------------------------------//

    protected abstract Preference createWidget(Activity activity);

    public final String getTitle()
    {
        if (key == null)
            return keyName;
        else
        {
            String result = key.getLabel();
            // A label "Debug\nLog more" gives title "Debug" and summary "Log more". A newline at
            // position 0 does not split the label.
            final int colonIdx = StringUtils.indexOf(result, '\n');
            if (colonIdx > 0)
                result = result.substring(0, colonIdx);

            if (index > 0)
                result += (" " + index);

            return result;
        }
    }

    public void onInitialized()
    {
    }

    public final void setDisabled(final boolean disabled)
    {
        this.disabled = disabled;
    }

    public final String getSummary()
    {
        String result = null;
        // Without a key, or when the label has no newline after its first character, the summary
        // is null.
        if (key != null)
        {
            result = key.getLabel();
            final int colonIdx = StringUtils.indexOf(result, '\n');
            if (colonIdx > 0)
                result = result.substring(colonIdx + 1);
            else
                result = null;
        }
        return result;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final boolean isDisabled()
    {
        return disabled;
    }

    public ParamValue getStore()
    {
        return store;
    }

    public String getValueString()
    {
        return store.displayString();
    }
}
