/*
 * Drawer item action that opens the feedback fragment via MainMenuActivity.showFeedback.
 */
package unnamed;

class FeedbackMenuAction implements DrawerItemAction {
    final MainMenuActivity activity;

    FeedbackMenuAction(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showFeedback();
    }

}
