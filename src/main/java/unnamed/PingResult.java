package unnamed;

/**
 * Either a time with a null error, or an error with MAX_VALUE time.
 */
public final class PingResult {

	/**
	 * Ping time, max int on error
	 */
	public final int pingMs;

	/**
	 * Related error
	 */
	public final NetException error;

	PingResult(int pingMs) {
		this.pingMs = pingMs;
		this.error = null;
	}

	PingResult(NetException error) {
		this.pingMs = Integer.MAX_VALUE;
		this.error = error;
	}
}
