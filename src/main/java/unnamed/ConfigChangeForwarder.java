/*
 * Config listener that reruns the application's onInit on every config change, reapplying settings
 * such as logging.
 */
package unnamed;

class ConfigChangeForwarder extends ConfigListener
{
    final BaseApplication app;

    ConfigChangeForwarder(final BaseApplication app)
    {
        this.app = app;
    }

    @Override
    protected void onChanged()
    {
        app.onInit();
    }
}
