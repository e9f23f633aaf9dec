/*
 * Drawer item action that opens the about dialog through its owning MainMenuActivity.
 */
package unnamed;

class AboutMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    AboutMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showAboutDialog();
    }

}
