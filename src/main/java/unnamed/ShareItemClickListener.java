/*
 * Menu listener for the short share item; calls shareResult(true) and returns its result to mark
 * the click handled.
 */
package unnamed;

import android.view.MenuItem;

class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
	
	final ResultMapFragment fragment;

	ShareItemClickListener(final ResultMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onMenuItemClick(final MenuItem item) {
		return fragment.shareResult(true);
	}
}
