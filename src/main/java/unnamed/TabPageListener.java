package unnamed;

/** 
 * Page-Listener, forwarding the selected page to the controller.
 */
class TabPageListener extends PageChangeHandler {
	final TabController controller;
	 
	TabPageListener(TabController controller) {
		super();
		this.controller = controller;
	}
	
	/** Forwards to {@link TabController#selectTab(int, boolean)} */
	@Override
	public void pageSelected(int position) {
		// fromPager is true because the pager already shows this position; selectTab only switches
		// the tab or snaps back.
		controller.selectTab(position, true);
	}
}
