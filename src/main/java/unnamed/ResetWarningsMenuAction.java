/*
 * Drawer item action that resets stored warning messages and confirms it, via
 * MainMenuActivity.resetWarnings.
 */
package unnamed;

class ResetWarningsMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    ResetWarningsMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.resetWarnings();
    }

}
