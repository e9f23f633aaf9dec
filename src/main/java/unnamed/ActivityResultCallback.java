package unnamed;

import android.content.Intent;

/**
 * Implement the callbacks for the given {@link Activity#startActivityForResult
 * Activity.startActivityForResult} call.  The {@link #onResult} method will be
 * called if the request is successful and {@link #onResultFailed} will be
 * called if it fails.
 */
public abstract class ActivityResultCallback {

	private final int requestCode;

	/**
	 * Request code will be generated using the current time.
	 */
	@SuppressWarnings("WeakerAccess")
	public ActivityResultCallback() {
		// The int cast keeps the low 32 bits and the short cast keeps the low 16 bits of the time.
		this((short)(int)System.currentTimeMillis());
	}

	@SuppressWarnings("WeakerAccess")
	public ActivityResultCallback(short requestCode) {
		// Masking keeps the low 15 bits, so the code is 0..32767 and never negative. Example:
		// 0x9234 gives 0x1234, which is 4660.
		this.requestCode = requestCode&0x7FFF;
	}

	public final int getRequestCode() {
		return requestCode;
	}

	protected abstract void onResult(Intent intent);

	protected void onResultFailed(Intent intent, int resultCode) {}

}
