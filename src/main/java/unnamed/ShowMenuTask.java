package unnamed;

/** 
 * Utility task to perform menu-refresh. 
 */
class ShowMenuTask implements Runnable {
	
	final ContainerFragment owner;
	
	/** Constructor */
	ShowMenuTask(ContainerFragment owner) {
		super();
		this.owner = owner;
	}

	/** UI-Task: Refresh menu. */
	@Override
	public void run() {
		// If the tab was left during the delay, menuVisible is false and the menu stays hidden.
		owner.refreshMenu();
	}
}
