/*
 * Menu-click handler that calls shareResult(false) on its fragment and returns that result as the
 * handled flag.
 */
package unnamed;

import android.view.MenuItem;

class FlagMenuItemListener
        implements MenuItem.OnMenuItemClickListener {
    FlagMenuItemListener(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return this.owner.shareResult(false);
    }

    final ResultMapFragment owner;
}
