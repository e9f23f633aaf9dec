/*
 * Shutdown-hook thread that saves every registered config when the process exits.
 */
package unnamed;

final class ConfigSaveHook extends Thread
{
    @Override
    public void run()
    {
        PrefsConfig.saveAll();
    }
}
