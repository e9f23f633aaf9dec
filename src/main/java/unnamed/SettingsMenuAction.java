/*
 * Drawer item action that opens the combined preference screen via MainMenuActivity.showSettings.
 */
package unnamed;

class SettingsMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    SettingsMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showSettings();
    }

}
