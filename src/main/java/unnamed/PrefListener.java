package unnamed;

/**
 * Told by a {@link PrefItem} when its enabled state changes, so the settings screen can rebuild.
 */
public interface PrefListener {
    void notifyChanged();
}
