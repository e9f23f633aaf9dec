package unnamed;

public abstract class LocationController implements SessionListener {
    /**
     * Extends the session only while this controller runs. Otherwise it has no effect.
     */
    final void keepAlive() {
        if (isRunning()) {
            SessionTimer.restart();
        }
    }

    public abstract boolean isRunning();

    abstract void resume();

    abstract void stop();
}
