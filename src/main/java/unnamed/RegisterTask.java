/*
 * Performs the sign-up off the main thread with the values in RegisterFragment's fields at that
 * moment, and returns any Throwable as the result. Back on the main thread, it closes the progress
 * dialog and either shows the error message or moves to AuthAccountFragment.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class RegisterTask extends AsyncTask<Void, Void, Throwable> {

	final RegisterFragment registerFragment;
	final ProgressDialog progressDialog;

	RegisterTask(final RegisterFragment registerFragment, final ProgressDialog progressDialog) {
		this.registerFragment = registerFragment;
		this.progressDialog = progressDialog;
	}

	@Override
	protected Throwable doInBackground(final Void... params) {
		try {
			final AuthSession session = AuthSessionHolder.getInstance().getSession();
			final String userName = registerFragment.userField.getText().toString();
			final String email = registerFragment.emailField.getText().toString();
			// Read from the same user field as userName, so both values carry identical text.
			final String displayName = registerFragment.userField.getText().toString();
			final String password = registerFragment.passField.getText().toString();
			// The agreement checkbox is not validated here. Its state is passed to signUp
			// unchanged.
			final boolean agreement = registerFragment.usageCheckBox.isChecked();
			// Arguments go in the order display name, email, user name, password, agreement.
			session.signUp(displayName, email, userName, password, agreement);
			return null;
		}
		catch(final Throwable t) {
			// Any failure, including a runtime error, becomes the task result instead of escaping
			// the background thread.
			return t;
		}
	}

	@Override
	protected void onPostExecute(final Throwable result) {
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if(result != null) {
			DialogUtil.showError(result.getMessage());
		}
		else {
			registerFragment.getSimpleActivity().showFragment(new AuthAccountFragment());
		}
	}
}
