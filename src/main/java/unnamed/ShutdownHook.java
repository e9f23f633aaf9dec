/*
 * Shutdown-hook thread that logs an exit message under the app name and shuts down the file
 * logger.
 */
package unnamed;

class ShutdownHook extends Thread
{
    final BaseApplication app;

    ShutdownHook(final BaseApplication app)
    {
        this.app = app;
    }

    @Override
    public void run()
    {
        Logger2.info(BaseApplication.getAppName(), "App exited.",
            BaseApplication.getVersionLabel());

        FileLogger.shutdown();
    }

}
