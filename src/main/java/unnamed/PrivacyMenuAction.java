/*
 * Drawer item action that shows the privacy text dialog via MainMenuActivity.showPrivacy.
 */
package unnamed;

class PrivacyMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    PrivacyMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showPrivacy();
    }

}
