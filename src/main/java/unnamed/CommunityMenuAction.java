/*
 * Drawer item action that opens the community login screen via MainMenuActivity.showCommunity.
 */
package unnamed;

class CommunityMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    CommunityMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showCommunity();
    }

}
