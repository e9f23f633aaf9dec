/*
 * Connects a NavigationDrawer to its DrawerActivity, so the options menu is rebuilt each time the
 * drawer settles open or closed.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

class DrawerBridge extends NavigationDrawer {

	final DrawerActivity owner;

	DrawerBridge(DrawerActivity owner, AppCompatActivity activity,
	             DrawerLayout drawerLayout, ListView drawerList) {
		super(activity, drawerLayout, drawerList);
		this.owner = owner;
	}

	@Override protected void onDrawerOpened() { owner.supportInvalidateOptionsMenu(); }

	@Override protected void onDrawerClosed() { owner.supportInvalidateOptionsMenu(); }
}
