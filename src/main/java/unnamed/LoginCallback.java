/*
 * Receives notice of a page load starting and ending, with the loading flag.
 */
package unnamed;

public interface LoginCallback
{
    void onLoadStarted();

    void onLoadFinished(boolean loading);
}
