/*
 * Finishes an account-manager operation started by AuthAccountFragment. Once the future is done,
 * it re-reads the accounts of the session's account type and switches the activity to
 * LoginFragment if none remain. The progress dialog passed in is closed if it is still showing,
 * whether or not the future is done.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.ProgressDialog;

class AccountCheckCallback implements AccountManagerCallback<Boolean> {
	final AuthAccountFragment host;
	final ProgressDialog progressDialog;

	AccountCheckCallback(AuthAccountFragment host, ProgressDialog progressDialog) {
		this.host = host;
		this.progressDialog = progressDialog;
	}
	
	public void run(AccountManagerFuture<Boolean> accountManagerFuture) {
		if(accountManagerFuture.isDone()) {
			final Account[] accounts = host.accountManager.getAccountsByType(AuthSessionHolder.getInstance().getSession().getAccountType());
			if(accounts.length == 0) {
				host.getSimpleActivity().showFragment(new LoginFragment());
			}
		}
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
