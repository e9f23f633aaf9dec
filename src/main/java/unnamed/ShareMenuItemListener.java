/*
 * Connects the login screen's share menu item to LoginFragment.shareApp, whose true return marks
 * the click as consumed.
 */
package unnamed;

import android.view.MenuItem;

class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {

	final LoginFragment loginFragment;

	ShareMenuItemListener(final LoginFragment f) {
		loginFragment = f;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem item) {
		return loginFragment.shareApp();
	}
}
