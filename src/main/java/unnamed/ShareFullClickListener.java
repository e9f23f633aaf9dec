/*
 * Menu handler that shares the latest results in full; share always returns true, so the click
 * counts as handled.
 */
package unnamed;

import android.view.MenuItem;

class ShareFullClickListener implements MenuItem.OnMenuItemClickListener {
	
	final RateFragment2 fragment;
	
	ShareFullClickListener(RateFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return fragment.share(false);	// full options
	}
	
}
