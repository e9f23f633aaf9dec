/*
 * Menu-click handler that moves the fragment's selection back through selectPrevious and returns
 * its result as the handled flag.
 */
package unnamed;

import android.view.MenuItem;

class PreviousMenuItemListener
        implements MenuItem.OnMenuItemClickListener {
    PreviousMenuItemListener(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return this.owner.selectPrevious();
    }

    final ResultMapFragment owner;
}
