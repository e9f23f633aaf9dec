/*
 * Runs the login off the main thread. doInBackground calls session.login with the fragment's
 * current field text and returns any Throwable instead of throwing it. onPostExecute, on the main
 * thread, closes the progress dialog and then either opens AuthAccountFragment or shows the
 * error's message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class LoginTask extends AsyncTask<Void, Void, Throwable> {

	final LoginFragment loginFragment;
	final ProgressDialog progressDialog;

	LoginTask(final LoginFragment loginFragment, final ProgressDialog progressDialog) {
		this.loginFragment = loginFragment;
		this.progressDialog = progressDialog;
	}

	@Override
	protected Throwable doInBackground(final Void... params) {
		try {
			final AuthSession session = AuthSessionHolder.getInstance().getSession();
			session.login(loginFragment.userField.getText().toString(), loginFragment.passField.getText().toString());
			return null;
		}
		catch(final Throwable t) {
			// Returning the Throwable carries the failure to onPostExecute, where null means
			// success.
			return t;
		}
	}

	@Override
	protected void onPostExecute(final Throwable result) {
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if(result == null) {
			loginFragment.getSimpleActivity().showFragment(new AuthAccountFragment());
		}
		else {
			DialogUtil.showError(result.getMessage());
		}
	}
}
