/*
 * Drawer item action, added only in debug mode, that launches NCQAuiActExtSrvTrack directly.
 */
package unnamed;

import de.solravik.floq.ui.NCQAuiActExtSrvTrack;

class TrackServiceMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    TrackServiceMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        NCQAuiActExtSrvTrack.launch();
    }

}
