package unnamed;

import java.util.TimerTask;

/**
 * Task executing polls.
 */
class PollTask extends TimerTask {

    /**
     * The Wi-Fi monitor instance to which this task belongs.
     */
    final WifiMonitor owner;

    /**
     * Instantiates a poll task.
     *
     * @param mon the owning Wi-Fi monitor instance.
     */
    PollTask(final WifiMonitor mon) {
        super();
        this.owner = mon;
    }

    @Override
    public void run() {
        // Runs on the Timer's background thread, not on the thread that scheduled the task.
        this.owner.poll();
    }
}
