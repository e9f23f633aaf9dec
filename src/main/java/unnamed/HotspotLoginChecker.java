/*
 * Loads a login portal page in an off-screen WebView and reads text from page elements back
 * through a JavaScript bridge. start resets loading, notifies the callback, registers the bridge
 * as window.INTERFACE and installs a LoginPageClient. After each page load that client calls
 * runPageScript for every LoginPageElement. One shared instance is reached through getInstance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

public class HotspotLoginChecker
{
    
    /**
     * Reset to false by start and passed to the callback by LoginPageClient when the page
     * finishes.
     */
    boolean loading;
    
    private HotspotLoginChecker()
    {
    }

    private static final HotspotLoginChecker INSTANCE =
            new HotspotLoginChecker();
    
    public static HotspotLoginChecker getInstance()
    {
        return INSTANCE;
    }
    
    @SuppressLint("NewApi")
    void runPageScript(WebView view, LoginPageElement element)
    {
        // Builds a javascript: URL that passes two values to processContent on the bridge: the
        // innerText of the first element carrying all classes in cssClass, and the constant's
        // name.
        String script =
                "javascript:" +
                        "window.INTERFACE.processContent(" +
                        "document.getElementsByClassName('" +
                        element.cssClass + "')[0].innerText, '" +
                        element.name() + "');";
        
        // evaluateJavascript exists from KitKat on; older versions run the same javascript: URL
        // through loadUrl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            view.evaluateJavascript(script, null);
        }
        else
        {
            view.loadUrl(script);
        }
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    public void start(final LoginCallback callback, View root)
    {
        loading = false;
        callback.onLoadStarted();
        final Activity activity = BaseApplication.getActivity();
        WebView web_view = new WebView(activity);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.addJavascriptInterface(new JsBridge(this), "INTERFACE");
        web_view.setWebViewClient(new LoginPageClient(HotspotLoginChecker.this, callback));
        web_view.loadUrl("http://pass.telekom.de/portal/home");
    }

}
