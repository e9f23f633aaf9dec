package unnamed;

// Registered with the login page's WebView as window.INTERFACE.
class JsBridge
{
    final HotspotLoginChecker owner;

    JsBridge(final HotspotLoginChecker oof)
    {
        owner = oof;
    }
}
