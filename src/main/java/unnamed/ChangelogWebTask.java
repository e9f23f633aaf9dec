/*
 * Posted to the main looper to build the changelog WebView and hand it back to the waiting splash
 * thread through the holder.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import de.solravik.floq.ui.R;

import java.util.concurrent.Semaphore;

class ChangelogWebTask implements Runnable {
    final ChangelogActivity activity;
    final ObjectHolder<View> contentHolder;
    final Semaphore semaphore;

    ChangelogWebTask(ChangelogActivity activity, ObjectHolder<View> contentHolder, Semaphore semaphore) {
        this.activity = activity;
        this.contentHolder = contentHolder;
        this.semaphore = semaphore;
    }

    @Override
    public void run() {
        WebView view = new WebView(activity);
        // The asset folder as base URL lets the HTML refer to bundled asset files.
        view.loadDataWithBaseURL("file:///android_asset/", activity.getString(R.string.NCQA_INFO_CHANGELOG02_TEXT), "text/html", IoUtils.UTF8_CHARSET.name(), null);
        view.setBackgroundColor(ColorPalette.WHITE);
        // The view is stored before the release, so the thread returning from acquire finds it
        // set; the release also makes that write visible to it.
        contentHolder.setValue(view);
        semaphore.release();
    }

}
