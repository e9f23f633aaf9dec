/*
 * Drawer action that asks the given main activity to show its info dialog when executed.
 */
package unnamed;

import de.solravik.floq.chip.FQactMain;

public class HideMenuCallback implements DrawerItemAction {

	final FQactMain main;

	public HideMenuCallback(FQactMain main) {
		this.main = main;
	}

	@Override
	public void execute() {
		FQactMain.runShowInfoDialog(main);
	}

}
