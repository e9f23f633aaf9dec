package unnamed;

/**
 * Registers the TelephonyMonitor's listener; posted to the main thread.
 */
final class ListenTask implements Runnable {

    final TelephonyMonitor owner;

    ListenTask(final TelephonyMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.listen();
    }
}
