package unnamed;

import android.content.Intent;

/** 
 * Internal Helper-class, running the callback on the UI thread once a result arrives.
 */
final class ResultCallbackRunner extends ActivityResultCallback {

		final BaseActivity activity;
		final Runnable callback;
			
		/** Constructor */
		ResultCallbackRunner(BaseActivity activity, Runnable callback) {
			super();
			this.activity = activity;
			this.callback = callback;
		}
		
		/** Runs the callback */
		@Override
		protected void onResult(Intent data) {
			// Success and failure run the same callback and ignore the intent and error code, so
			// the caller only learns that the screen closed.
			activity.runOnUiThread(callback);
		}
		
		/** Runs the callback as well */
		@Override
		protected void onResultFailed(Intent data, int errorcode) {
			activity.runOnUiThread(callback);
		}
	}
