/*
 * Runs the owner's restoreSession on a separate named thread and logs any throwable, so a failed
 * restore never ends the thread with an uncaught error.
 */
package unnamed;

class AuthAccessorThread extends Thread {

    final FloqAuthAccessor owner;

    AuthAccessorThread(FloqAuthAccessor accessor, String name) {
        super(name);
        owner = accessor;
    }

    public void run() {
        try {
            owner.restoreSession();
        } catch (Throwable e) {
            Logger2.error("AuthAccessorFloq", e);
        }
    }

}
