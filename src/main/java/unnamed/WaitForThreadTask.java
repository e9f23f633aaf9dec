/*
 * Waits in the background for the fragment's loaderThread to finish, ignoring interruption. Then
 * it dismisses the progress dialog on the main thread and calls refreshOverlay(false); if the
 * thread is still alive, that call starts another wait.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class WaitForThreadTask extends AsyncTask<Void, Void, Void> {

	final ResultMapFragment fragment;
	final ProgressDialog dialog;

	WaitForThreadTask(final ResultMapFragment fragment, final ProgressDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		try {
			fragment.loaderThread.join();
		} catch (final InterruptedException e) {
			// noop
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		dialog.dismiss();
		fragment.refreshOverlay(false);
	}
}
