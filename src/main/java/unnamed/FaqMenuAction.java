/*
 * Drawer item action that opens the FAQ list built by MainMenuActivity.showFaq.
 */
package unnamed;

class FaqMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    FaqMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showFaq();
    }

}
