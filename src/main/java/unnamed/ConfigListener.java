/*
 * Callback that PrefsConfig.notifyListeners invokes, in order of registration.
 */
package unnamed;

public abstract class ConfigListener
{
    protected abstract void onChanged();
}
