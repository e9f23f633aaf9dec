/*
 * Drawer item action that opens the network info fragment via MainMenuActivity.showNetInfo.
 */
package unnamed;

class NetInfoMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    NetInfoMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showNetInfo();
    }

}
