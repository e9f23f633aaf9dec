package unnamed;

/**
 * Callback interface for state change events.
 */
public interface StateListener {

    /**
     * Notifies listeners that an state entry has changed.
     * The given object contains the new state entries.
     *
     * @param snapshot a state snapshot with the new state values.
     */
    void onStateChanged(final ConnectionSnapshot snapshot);
}
