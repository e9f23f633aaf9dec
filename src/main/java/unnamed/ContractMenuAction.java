/*
 * Drawer item action that shows the contract dialog via MainMenuActivity.showContract.
 */
package unnamed;

class ContractMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    ContractMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showContract();
    }

}
