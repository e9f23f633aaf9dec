package unnamed;

/**
 * Observer of the LocationTracker; it is told of every new position fix.
 */
public abstract class PositionListener {

    /**
     * Called on the main thread for every fix the tracker receives.
     *
     * @param fix the new fix
     */
    public abstract void onLocation(LocationFix fix);
}
