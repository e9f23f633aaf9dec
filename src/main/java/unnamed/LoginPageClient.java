/*
 * After every finished page load, runs the reading script for each LoginPageElement, then reports
 * the checker's loading flag to the callback.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginPageClient extends WebViewClient { 
    private final LoginCallback callback;
    final HotspotLoginChecker owner;
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        for (LoginPageElement element : LoginPageElement.values())
        {
            owner.runPageScript(view, element);
        }
        // The scripts run asynchronously, so this report can come before the page answers through
        // the bridge.
        callback.onLoadFinished(owner.loading);
    }

    LoginPageClient(final HotspotLoginChecker oof, LoginCallback callback)
    {
        super();
        owner = oof;
        this.callback = callback;
    }
    
}
