package unnamed;

import android.support.v4.view.ViewPager;

/** 
 * Page-Listener, forwarding the selected page to the controller.
 */
class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
	final TabController controller;
	 
	TabPageListener(TabController controller) {
		super();
		this.controller = controller;
	}
	
	/** Forwards to {@link TabController#selectTab(int, boolean)} */
	@Override
	public void onPageSelected(int position) {
		// fromPager is true because the pager already shows this position; selectTab only switches
		// the tab or snaps back.
		controller.selectTab(position, true);
	}
}
