/*
 * Base for a named group of PrefItems whose values are kept in a private SharedPreferences file.
 * Every constructed config joins a static registry, and saveAll, run by a shutdown hook and on low
 * memory, writes all registered configs back. Subclasses register items through addItem, call
 * loadFromPrefs to read them, and notifyListeners informs listeners of changes. Only one config
 * per key is kept: a new one of the same class replaces the old one, and one of another class
 * throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class PrefsConfig
{
    static
    {
        // Registered when the class is first initialized, so saveAll runs at process exit.
        final ConfigSaveHook hook = new ConfigSaveHook();
        Runtime.getRuntime().addShutdownHook(hook);
    }

    /**
     * Both are guarded by synchronizing on allConfigs; configKeys holds the keys of the configs in
     * the list.
     */
    private final static List allConfigs = new ArrayList();
    private final static Set configKeys = new HashSet();

//--- Members ---------------------------------------------------------------------------------------------------------------//

    private final TypedArrayList<ConfigListener> listeners = TypedArrayList.create(ConfigListener.class);
    private final TypedArrayList<PrefItem> items = TypedArrayList.create(PrefItem.class);
    private final String key;
    private final ConfigKeyType configKey;
    private final int index;

    protected final SharedPreferences prefs;

    protected PrefsConfig(final ConfigKeyType configKey)
    {
        // The key joins the key type's class name and the constant's name, so equal constant names
        // in different enums stay distinct.
        this.key =  configKey.getClass().getName() + configKey.name();
        removeExisting();
        this.configKey = configKey;
        this.index = -1;

        // Outside debug mode prefs is null, which makes loadFromPrefs and saveToPrefs do nothing;
        // in debug the file name is "Cnf_" plus the key.
        if (BaseApplication.isDebug())
            this.prefs = BaseApplication.getInstance().getSharedPreferences("Cnf_" + key, Context.MODE_PRIVATE);
        else
            this.prefs = null;

        synchronized (allConfigs)
        {
            allConfigs.add(this);
            configKeys.add(key);
        }
    }

    protected PrefsConfig(final String name)
    {
        this.key = name;
        removeExisting();
        this.configKey = null;
        this.index = -1;

        if (BaseApplication.isDebug())
            this.prefs = BaseApplication.getInstance().getSharedPreferences("Cnf_" + key, Context.MODE_PRIVATE);
        else
            this.prefs = null;

        synchronized (allConfigs)
        {
            allConfigs.add(this);
            configKeys.add(key);
        }
    }

    private void removeExisting()
    {
        synchronized (allConfigs)
        {
            // Building a second AppConfig drops the first from the registry, but a different class
            // reusing the same key throws AssertionError.
            if (configKeys.contains(key))
            {
                Iterator it = allConfigs.iterator();
                PrefsConfig other = null;
                while (it.hasNext())
                {
                    final PrefsConfig cfgObj = (PrefsConfig) it.next();
                    if (cfgObj.key.equals(key))
                    {
                        other = cfgObj;
                        break;
                    }
                }

                if (!other.getClass().getName().equals(this.getClass().getName()))
                    throw new AssertionError(String.format("Config object with key '%s' exists!", key));
                else
                {
                    allConfigs.remove(other);
                    configKeys.remove(key);
                }
            }
        }
    }

    public static void saveAll()
    {
        synchronized (allConfigs)
        {
            Iterator it = allConfigs.iterator();
            while (it.hasNext())
            {
                final PrefsConfig cfgObj = (PrefsConfig) it.next();
                cfgObj.saveToPrefs();
            }
        }
    }

    /**
     * Items are kept in registration order, which loadFromPrefs and saveToPrefs follow.
     */
    protected PrefItem addItem(final PrefItem item, final ParamValue param)
    {
        items.add(item);
        return item;
    }

    public final void addListener(final ConfigListener listener)
    {
        // A listener that is already present, by equals, is not added twice.
        if (listeners.indexOf(listener) < 0)
            listeners.add(listener);
    }

    public final void removeListener(final ConfigListener listener)
    {
        listeners.remove(listener);
    }

    public final String getDisplayName()
    {
        if (configKey == null)
            return key;
        else
        {
            String result = configKey.getLabel();
            if (index >= 0)
                result += (" " + index);

            // Only the label's first line is kept, as in PrefItem titles.
            final int colonIdx = StringUtils.indexOf(result, '\n');
            if (colonIdx > 0)
                result = result.substring(0, colonIdx);

            return result;
        }
    }

    public final TypedArrayList<PrefItem> getItems()
    {
        return items;
    }

    public void loadFromPrefs()
    {
        if (prefs != null)
        {
            Iterator it = items.iterator();
            while (it.hasNext())
            {
                PrefItem item = (PrefItem) it.next();
                item.loadFrom(prefs);
            }
        }
    }

    public void saveToPrefs()
    {
        if (prefs != null)
        {
            SharedPreferences.Editor editor = prefs.edit();
            // The file is emptied and committed before writing, so keys of items no longer present
            // are dropped; the second commit stores the current items.
            editor.clear();
            editor.commit();

            Iterator it = items.iterator();
            while (it.hasNext())
            {
                PrefItem item = (PrefItem) it.next();
                item.saveTo(editor);
            }
            editor.commit();
        }
    }

    public final void notifyListeners()
    {
        // Listeners run in order of addition, on the thread that changed the value.
        Iterator it = listeners.iterator();
        while (it.hasNext())
        {
            ConfigListener lstnr = (ConfigListener) it.next();
            lstnr.onChanged();
        }
    }
}
