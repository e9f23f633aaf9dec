/*
 * Controller callback that, once the test controller reports ready, lets AppSession report session
 * info.
 */
package unnamed;

final class SessionStartCallback implements ControllerCallback {

    @Override
    public void onReady() {
        AppSession.getInstance().reportInfo();
    }

}
