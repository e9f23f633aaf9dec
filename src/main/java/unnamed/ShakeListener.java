package unnamed;

/**
 * Told by ShakeDetector when a full series of shakes is detected.
 */
public interface ShakeListener {
    void onShake();
}
