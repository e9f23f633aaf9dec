package unnamed;

import java.util.Iterator;
import java.util.Timer;

/**
 * Starts the monitors on the first restart and stops them when a pinned session passes its
 * deadline.
 */
public final class SessionTimer {
    private static final SessionTimer INSTANCE = new SessionTimer();
    private boolean pinned = false;
    private final TypedArrayList<LocationController> observers = TypedArrayList.create(LocationController.class);
    private long expiresAt;
    private Timer timer;

    private SessionTimer() {
        this.observers.add(TelephonyMonitor.getInstance());
        this.observers.add(LocationTracker.getInstance());
        this.observers.add(WifiMonitor.getInstance());
    }

    public static void touch() {
        restart();
    }

    public static void setPinned(boolean pinned) {
        INSTANCE.pinned = pinned;
    }

    public static void restart() {
        // startTimer clears pinned, so restart saves the flag and puts it back.
        boolean wasPinned = INSTANCE.pinned;
        INSTANCE.startTimer();
        INSTANCE.pinned = wasPinned;
    }

    public static void stop() {
        INSTANCE.stopTimer();
    }

    private void startTimer() {
        // Only the first call creates the timer and starts monitors. Later calls just move the
        // deadline.
        if (this.timer == null) {
            synchronized (this) {
                this.timer = new Timer();
                this.expiresAt = -1;
                // First check after 120 s, then every 12 s. Since the deadline is 120 s ahead,
                // expiry is noticed at most 12 s late.
                this.timer.schedule(new SessionTimerTask(this), 120000, 12000);
                this.expiresAt = System.currentTimeMillis() + 120000;
                Iterator<LocationController> it = this.observers.iterator();
                while (it.hasNext()) {
                    LocationController observer = it.next();
                    if (observer.isRunning()) {
                        observer.resume();
                    }
                }
            }
        }
        this.expiresAt = System.currentTimeMillis() + 120000;
        this.pinned = false;
    }

    final void checkExpired() {
        synchronized (this) {
            // An unpinned session never expires. An expiresAt of -1 means no deadline.
            if (this.pinned && this.expiresAt > 0 && System.currentTimeMillis() > this.expiresAt) {
                stopTimer();
            }
        }
    }

    private void stopTimer() {
        synchronized (this) {
            if (this.timer != null) {
                this.timer.cancel();
            }
            // Cleared so that the next restart creates a fresh timer and starts the monitors
            // again.
            this.timer = null;
            this.expiresAt = -1;
            Iterator<LocationController> it = this.observers.iterator();
            while (it.hasNext()) {
                LocationController observer = it.next();
                if (observer.isRunning()) {
                    observer.stop();
                }
            }
        }
    }
}
