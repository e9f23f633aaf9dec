package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/** 
 * Activity with a nice navigation drawer and a tab behaviour 
 * 
 */
public abstract class TabActivity extends DrawerActivity {
	/** The default-position of the tabbar. */
	public static final TabPosition DEFAULT_TAB_POSITION = TabPosition.bottom;
	private TabController tabs;
	
	/** Constructor */
	protected TabActivity(ActivityOption... options) {
		super(options);
	}
	
	/** Setting the position of the tab-bar ... */
	public void setTabPosition(TabPosition position) {
		tabs.setTabPosition(position);
	}
	
	/** Add a new tab-fragment */
	public void addTab(TabFragment newTab) {
		tabs.addTab(newTab);
	}

	/** Returns the tab controller */
	public final TabController getTabs() {
		return tabs;
	}
	
	/** Rebuilds the options menu after a tab switch or a content change */
	public void resetTabs() {
		supportInvalidateOptionsMenu();
	}
	
	/** 
	 * Closes an open drawer first; otherwise returns to the start tab, or resets the tabs,
	 * depending on the current tab's inner back stack.
	 */
	@Override
	public final void onBackPressed() {
		if (isDrawerOpen()) {
			setDrawerOpen(false);
			return;
		}
		TabController leaf = getTabs();
		// getTabCount() returns 0 here, so this compares against the first tab. On any other tab,
		// Back jumps to the first tab unless the current tab keeps its own back stack; the event
		// is consumed either way.
		if (leaf.getCurrentIndex() != leaf.getTabCount()) {
			if (!leaf.getCurrentTab().hasInnerBackStack()) {
				leaf.setCurrentTab(leaf.getTabCount());
			}
			return;
		} else if (leaf.getCurrentTab().hasInnerBackStack()) {
			resetTabs();
			return;
		}
		super.onBackPressed();
	}
	
	/** Creates the tab controller inside the content frame */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller inflates the tab host into the content frame, so the frame must exist;
		// tabs is null until this runs.
		tabs = new TabController(this, getContentFrame());
	} 
	
	/** 
	 * Calls {@link TabController#setUp()} after the default post-create handling.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the subclass's onCreate, so tabs added there are all counted by the adapter
		// and the offscreen limit.
		tabs.setUp();
	} 
	
	/** 
	 * Generally, this method should not be used for activities derived from TabActivity.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// The content frame belongs to the tab host; with assertions disabled these calls do
		// nothing.
		assert false;
	}
	
	@Override
	public void setContentView(View view) {
		assert false;
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		assert false;
	}
}
