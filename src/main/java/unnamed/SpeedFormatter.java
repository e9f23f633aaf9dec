package unnamed;

/**
 * Contract for turning a speed value into display text, given the scale limit and the unit.
 */
public interface SpeedFormatter {

	public String format(final double speed, final double limit, final String speedUnit);
}
