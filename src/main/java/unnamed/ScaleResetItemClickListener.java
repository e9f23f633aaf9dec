/*
 * Handles the scale reset item by having the run fragment, reached via the menu creator, prepare a
 * restart, and returns that result.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Handles menu events.
 */
class ScaleResetItemClickListener implements MenuItem.OnMenuItemClickListener {

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return parent.fragment.prepareRestart();
	}
	
	final ContextMenuCreator parent; 
	
	ScaleResetItemClickListener(ContextMenuCreator ref) {
		this.parent = ref;
	}
	
};
