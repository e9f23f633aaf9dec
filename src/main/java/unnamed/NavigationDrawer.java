/*
 * Owns a drawer list's adapter and its action bar toggle. The constructor wires the adapter and
 * click listener into the ListView, and sets the toggle as the DrawerLayout's listener. Items
 * added through addItem are shown by DrawerAdapter, and taps go through DrawerItemClickListener.
 * Open and close events come back through DrawerToggle to the abstract onDrawerOpened and
 * onDrawerClosed. Owners must forward configuration changes to onConfigChanged and call syncToggle
 * after state restore to keep the toggle indicator correct.
 */
package unnamed;

import android.content.res.Configuration;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import fxa.std.R;

/**
 * Manages the items of a navigation drawer list and the action bar toggle
 * that opens and closes the drawer.
 */
public abstract class NavigationDrawer {

	/**
	 * Package-visible so DrawerAdapter and DrawerItemClickListener can reach the activity, layout
	 * and list.
	 */
	final AppCompatActivity activity;
	final DrawerLayout     drawerLayout;
	final ListView         drawerList;

	final DrawerAdapter adapter;

	private final ActionBarDrawerToggle toggle;

	public NavigationDrawer(AppCompatActivity activity, DrawerLayout drawerLayout,
	                        ListView drawerList) {

		this.activity            = activity;
		this.drawerLayout        = drawerLayout;
		this.drawerList          = drawerList;

		adapter = new DrawerAdapter(this, this.activity);
		toggle  =
		  new DrawerToggle(this, this.activity, this.drawerLayout,
		    R.string.FXA_MENU_DRAWER_OPEN, R.string.FXA_MENU_DRAWER_CLOSE);

		// Requires an action bar: if getSupportActionBar returns null, this line throws a
		// NullPointerException.
		this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.activity.getSupportActionBar().setHomeButtonEnabled(true);

		this.drawerLayout.setDrawerShadow(
		  R.drawable.fxa_icn_menu_drawer_shadow, GravityCompat.START);

		// The toggle is set as the layout's drawer listener, so it relays the open and closed
		// events.
		this.drawerLayout.setDrawerListener(toggle);

		this.drawerList.setAdapter(adapter);
		this.drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

		return;
	}

	private DrawerItem  addItemAt(int        position,
	                                                    DrawerItem item) {
		// A negative position appends the item. Otherwise the item is inserted at that index, so
		// position 0 puts it first.
		if(position < 0)
			adapter.add(item);
		else
			adapter.insert(item, position);

		adapter.notifyDataSetInvalidated();
		adapter.notifyDataSetChanged();

		return item;
	}

	public DrawerItem addItem(int position, int key, int title, int icon,
	                                        DrawerItemAction action) {
		return(
		  addItemAt(
		    position,
		    new DrawerItem(key, title, icon, action)));
	}

	public DrawerItem addItem(int key, int title, int icon,
	                                        DrawerItemAction action) {
		return(
		  addItemAt(
		    -1,
		    new DrawerItem(key, title, icon, action)));
	}

	protected abstract void onDrawerOpened();

	public void onConfigChanged(Configuration newConfig) {

		toggle.onConfigurationChanged(newConfig);

		return;
	}

	public void handleHomeItem(MenuItem item) {

		// Any item other than home is ignored.
		if(item.getItemId() == android.R.id.home)
			setDrawerOpen(!isDrawerOpen());

		return;
	}

	public void setDrawerOpen(boolean flag) {
		if(flag)
			drawerLayout.openDrawer(drawerList);
		else
			drawerLayout.closeDrawer(drawerList);
	}

	protected abstract void onDrawerClosed();

	public void syncToggle() {

		toggle.syncState();

		return;
	}

	public boolean isDrawerOpen() { return drawerLayout.isDrawerOpen(drawerList); }

	/**
	 * Call this after changing an item's title, icon or visibility, because the DrawerItem setters
	 * do not notify the adapter.
	 */
	public void refreshItems() { adapter.notifyDataSetChanged(); }

}
