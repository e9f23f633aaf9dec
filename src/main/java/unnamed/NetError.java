package unnamed;

import fxa.std.R;

/**
 * Errors
 */
public enum NetError implements ErrorCodeSource {
	/**
	 * Invalid URL
	 */
	NET_URL_FRMT(R.string.FXA_NET_URL_FRMT),

	/**
	 * Resolving DNS address failed
	 */
	NET_DNS_RES(R.string.FXA_NET_DNS_RES),

	/**
	 * Host not reachable
	 */
	NET_REACHABLE(R.string.FXA_NET_REACHABLE),

	/**
	 * Upload connect failed
	 */
	NET_UPL_INIT(R.string.FXA_NET_UPL_INIT),

	/**
	 * No file to upload
	 */
	NET_UPL_FILE(R.string.FXA_NET_UPL_FILE),

	/**
	 * Upload response read failure
	 */
	NET_UPL_RESP(R.string.FXA_NET_UPL_RESP),

	/**
	 * Upload failed
	 */
	NET_UPL_ERROR(R.string.FXA_NET_UPL_ERROR),

	/**
	 * Downloader connection failed
	 */
	NET_DLD_INIT(R.string.FXA_NET_DLD_INIT),

	/**
	 * Download failed
	 */
	NET_DLD_ERROR(R.string.FXA_NET_DLD_ERROR),

	/**
	 * Socket connected but write failed
	 */
	NET_SOC_WRITE(R.string.FXA_NET_SOC_WRITE),

	/**
	 * Socket connected but timed out before first byte was written
	 */
	NET_SOC_TO_WRITE(R.string.FXA_NET_SOC_WRTTO),

	/**
	 * Socket connected but read failed
	 */
	NET_SOC_READ(R.string.FXA_NET_SOC_READ),

	/**
	 * Socket connected but timed out before first byte was received
	 */
	NET_SOC_TO_READ(R.string.FXA_NET_SOC_REATO);

	/**
	 * The string resource id of this error's message, also returned as the error code.
	 */
	private final int code;

	NetError(int code) {
		this.code = code;
	}

	@Override
	public int getCode() {
		return code;
	}

	/**
	 * Creates an exception with this definition
	 * @param cause Causing exception
	 * @return An AppException
	 */
	public NetException wrap(Throwable cause) {
		return new NetException(this, cause);
	}

	/**
	 * Creates an exception with this definition
	 * @param cause Causing exception
	 * @param p Display parameters
	 * @return An AppException
	 */
	public NetException wrap(Throwable cause, Object... p) {
		return new NetException(this, cause, p);
	}

	/**
	 * Creates an exception with this definition with empty cause
	 * @return An AppException
	 */
	public NetException newException() {
		return new NetException(this);
	}
}
