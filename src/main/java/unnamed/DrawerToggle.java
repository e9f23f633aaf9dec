package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

/**
 * Passes completed open and close events to the owning NavigationDrawer.
 */
class DrawerToggle extends ActionBarDrawerToggle {

	final NavigationDrawer owner;

	DrawerToggle(NavigationDrawer owner, Activity activity,
	             DrawerLayout drawerLayout, int openDrawerContentDescRes,
	             int closeDrawerContentDescRes) {
		super(activity, drawerLayout, openDrawerContentDescRes,
		  closeDrawerContentDescRes);
		this.owner = owner;
	}

	/** Called when a drawer has settled in a completely closed state. */
	@Override
	public void onDrawerClosed(View view) {
		// Fires only once the drawer has settled, not while it slides.
		owner.onDrawerClosed();
	}

	/** Called when a drawer has settled in a completely open state. */
	@Override
	public void onDrawerOpened(View drawerView) {
		owner.onDrawerOpened();
	}
}
