package unnamed;

/**
 * Callback registered with TestController; it is called once the test configuration is loaded, at
 * once when it already is.
 */
public interface ControllerCallback {

    void onReady();
}
