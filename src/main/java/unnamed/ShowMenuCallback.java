/*
 * Drawer action that asks the given main activity to show its about screen when executed.
 */
package unnamed;

import de.solravik.floq.chip.FQactMain;

public class ShowMenuCallback implements DrawerItemAction {

	final FQactMain main;

	public ShowMenuCallback(FQactMain main) {
		this.main = main;
	}

	@Override
	public void execute() {
		FQactMain.runShowAbout(main);
	}

}
