/*
 * Menu-click handler that advances the fragment's selection through selectNext and returns its
 * result as the handled flag.
 */
package unnamed;

import android.view.MenuItem;

class NextMenuItemListener
        implements MenuItem.OnMenuItemClickListener {
    NextMenuItemListener(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return this.owner.selectNext();
    }

    final ResultMapFragment owner;
}
