/*
 * Shake listener used by the about dialog; each shake toggles the continuous test setting and its
 * drawer item.
 */
package unnamed;

class ContinuousTestCallback implements ShakeListener {
    final MainMenuActivity activity;

    ContinuousTestCallback(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        activity.toggleContinuousTest();
    }

}
