/*
 * Lays out a BaseActivity around a navigation drawer. onCreate installs a fixed layout and keeps
 * its content frame. It builds a DrawerBridge only when the useHomeButton option was given;
 * otherwise the drawer is locked closed and stays null. Every drawer override checks for that null
 * drawer, so without the option the class behaves like BaseActivity. Back presses, the menu key
 * and the home item open or close the drawer before falling back to the base class. setDrawerOpen
 * and getDrawer need a drawer, so onCreate must have run with the option set.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import fxa.std.R;

/**
 * A {@link BaseActivity} whose content sits beside a navigation drawer.
 *
 * <p>
 *   Content goes into the frame returned by {@link #getContentFrame}.  Any
 *   call into one of the three {@link #setContentView} methods results in an
 *   assertion error.
 * </p>
 */
public abstract class DrawerActivity extends BaseActivity {

	private final boolean homeButtonOption;

	/**
	 * Null until onCreate runs, and stays null when the drawer is disabled.
	 */
	private NavigationDrawer drawer;
	private boolean          drawerEnabled;

	private FrameLayout contentFrame;

	protected DrawerActivity(ActivityOption ... options) {
		super(options);

		homeButtonOption = getOptions().contains(ActivityOption.useHomeButton);
		// The drawer is enabled exactly when useHomeButton was passed; onCreate reads this flag to
		// decide whether to build it.
		drawerEnabled    = homeButtonOption;
	}

	public final void setDrawerOpen(boolean flag) {

		assert(drawer != null);

		drawer.setDrawerOpen(flag);
	}

	public final FrameLayout getContentFrame() { return contentFrame; }

	public final NavigationDrawer getDrawer() {

		assert(drawer != null);

		return drawer;
	}

	/**
	 * Returns false before onCreate or when the drawer is disabled, because a missing drawer
	 * counts as closed.
	 */
	public final boolean isDrawerOpen() {
		return drawer != null && drawer.isDrawerOpen();
	}

	/**
	 * An open drawer consumes the back press; only a closed or missing drawer lets the registered
	 * handlers and back button options in BaseActivity run.
	 */
	@Override
	public void onBackPressed() {
		if(isDrawerOpen())
			setDrawerOpen(false);
		else
			super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		if(drawer != null)
			drawer.onConfigChanged(newConfig);

		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// BaseActivity.onCreate runs first, so the title and home button setup happen before the
		// drawer layout is installed.
		super.onCreate(savedInstanceState);

		// this caller is the only one allowed to call setContentView on the
		// class.
		super.setContentView(R.layout.fxa_ui_layout_drw_act);

		// The content frame is looked up whether or not the drawer is enabled, so getContentFrame
		// is set in both cases.
		contentFrame =
		  (FrameLayout)findViewById(R.id.fxa_act_drw_mDrwContent);

		DrawerLayout drawerLayout =
		  (DrawerLayout)findViewById(R.id.fxa_act_drw_mDrwLayout);
		ListView drawerList =
		  (ListView)findViewById(R.id.fxa_act_drw_mDrwLeft);

		// Without a drawer, the layout is locked closed so an edge swipe cannot open it, and
		// drawer stays null, which turns off the menu-key and home-item handling below.
		if(!drawerEnabled) {

			if(drawerLayout != null) {

				drawerLayout.setDrawerLockMode(
				  DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
			return;
		}

		assert(drawerLayout != null);
		assert(drawerList != null);

		// The activity is passed twice: once as the DrawerActivity whose menu the bridge
		// invalidates, and once as the AppCompatActivity whose action bar NavigationDrawer
		// configures.
		drawer = new DrawerBridge(this, this, drawerLayout, drawerList);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result;

		// The hardware menu key toggles the drawer instead of reaching the default key handling.
		if(drawerEnabled && drawer != null && keyCode == KeyEvent.KEYCODE_MENU) {

			drawer.setDrawerOpen(!drawer.isDrawerOpen());

			result = true;
		}
		else
			result = super.onKeyDown(keyCode, event);

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result;

		// With a drawer, the home item toggles it, which takes precedence over the back-stack pop
		// in BaseActivity.
		if(drawer != null && item.getItemId() == android.R.id.home) {

			drawer.handleHomeItem(item);

			result = true;
		}
		else
			result = super.onOptionsItemSelected(item);

		return result;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {

		super.onPostCreate(savedInstanceState);

		// Brings the toggle indicator in line with the drawer state once the activity state has
		// been restored.
		if(drawer != null)
			drawer.syncToggle();

		return;
	}

	/**
	 * All three setContentView overloads are blocked so content goes into getContentFrame; with
	 * assertions off they do nothing at all.
	 */
	@Override
	public void setContentView(int layoutResID) {

		assert(false);
	}

	@Override
	public void setContentView(View view) {

		assert(false);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {

		assert(false);
	}
}
