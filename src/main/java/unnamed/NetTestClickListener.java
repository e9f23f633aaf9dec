/*
 * Click listener on the about dialog's UUID text; a tap copies the UUID and opens the net test
 * page.
 */
package unnamed;

import android.view.View;

class NetTestClickListener implements View.OnClickListener {
    final MainMenuActivity activity;

    NetTestClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openNetTest();
    }

}
