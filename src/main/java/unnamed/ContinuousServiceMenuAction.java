/*
 * Drawer item action for the continuous test entry, launching NCQAuiActExtSrvAuto directly rather
 * than through MainMenuActivity.
 */
package unnamed;

import de.solravik.floq.ui.NCQAuiActExtSrvAuto;

class ContinuousServiceMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    ContinuousServiceMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        NCQAuiActExtSrvAuto.launch();
    }

}
