/*
 * Handles the reset item: it reaches the fragment through the context-menu listener and returns
 * true from resetScales, which marks the click as handled.
 */
package unnamed;

import android.view.MenuItem;

class ResetMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final ContextMenuListener owner;

	ResetMenuItemListener(ContextMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return owner.owner.resetScales();
	}
}
