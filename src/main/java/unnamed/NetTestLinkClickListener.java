/*
 * Click listener for the extra link text in the about dialog; it copies the UUID and opens the net
 * test page.
 */
package unnamed;

import android.view.View;

class NetTestLinkClickListener implements View.OnClickListener {
    final MainMenuActivity activity;

    NetTestLinkClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openNetTest();
    }

}
