package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Tab-Fragment extends {@link BaseFragment}.
 * 
 */
public abstract class TabFragment extends BaseFragment {
	
	/** Called by the {@link TabController} when this tab gets selected. Does nothing by default. */
	protected void onTabSelected() {
	}
	
	/** 
	 * This method should return true if the tab may be left. 
	 * The default implementation returns <b>true</b>.
	 */
	protected boolean canLeaveTab() {
		// Asked by the controller before switching away; false keeps the pager on this tab.
		return true;
	}
	
	
	/** Flag, if it´s possible to have an internal back-stack ... */
	protected boolean hasInnerBackStack() {
		// Drives Back handling in TabActivity.onBackPressed.
		return false;
	}
	
	/** A short title to display the tab in tab-bar */
	public abstract String getTitle();
	/** Tabbar Icon */
	public abstract Drawable getTabIcon();
	
	/** Returns the parent (tab-) activity */
	@Override
	public BaseActivity getBaseActivity() {
		return getTabHost();
	}
	
	/** Check for current-state ... */
	public final boolean isCurrentTab() {
		// Identity compare against the tab at the pager's current position.
		return getTabHost().getTabs().getCurrentTab() == this;
	}
	
	/** Convenience method to get the host-activity */
	public TabActivity getTabHost() {
		// Throws ClassCastException unless hosted by a TabActivity.
		return (TabActivity) getActivity();
	}
}
