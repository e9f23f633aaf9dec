package unnamed;

import java.util.TimerTask;

/**
 * Runs on the Timer thread every 12 s after an initial 120 s.
 */
class SessionTimerTask extends TimerTask {
    final SessionTimer owner;

    SessionTimerTask(SessionTimer owner2) {
        this.owner = owner2;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.owner.checkExpired();
    }
}
