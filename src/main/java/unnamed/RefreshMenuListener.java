/*
 * Menu click listener that rebuilds the net info list through restartRefresh and returns its post
 * result as the consumed flag.
 */
package unnamed;

import android.view.MenuItem;

class RefreshMenuListener implements MenuItem.OnMenuItemClickListener {
	
	final NetInfoFragment f;

	RefreshMenuListener(final NetInfoFragment outer) {
		f = outer;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem item) {
		return f.restartRefresh();
	}

}
