package unnamed;

/**
 * Interface zur direkten Steuerung von Testlauf
 */
public interface AutoTestControl extends ServiceControl {
}
