/*
 * Handles taps on drawer rows by running the tapped item's action and then closing the drawer.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final NavigationDrawer owner;

	DrawerItemClickListener(NavigationDrawer owner) { this.owner = owner; }

	/**
	 * Run the clicked item's action, then close the drawer.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
	                        long id) {

		DrawerItem item = owner.adapter.getItem(position);

		item.action.execute();

		// The drawer is closed only after the action returns, so the action runs while the drawer
		// is still open.
		owner.drawerLayout.closeDrawer(owner.drawerList);

		return;
	}
}
