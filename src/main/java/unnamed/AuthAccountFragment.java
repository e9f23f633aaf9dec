/*
 * Shows the signed-in account's id and user name, lets the user switch the "show name" flag, and
 * logs the user out. onCreate gets the AccountManager, and onCreateView builds the views, then
 * calls refreshAccountInfo, which caches the one account of the session's account type in
 * `account`. A click on the usage checkbox sends the new flag value to FloqAuthAccessor on a
 * background thread behind a modal progress dialog. On failure the checkbox goes back to its old
 * state, and an AuthException also triggers logout. Logout ends the session and removes the cached
 * account, or goes straight to LoginFragment when there is none.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import de.solravik.floq.ui.R;

public final class AuthAccountFragment extends SimpleFragment {

	// =================================== Attrs ===============================================================

	static final int mapLinkId = R.string.NCQA_TAB_MAP_LINK_FLOQ_MAP;

 	/**
 	 * Set by refreshAccountInfo and null when the account type has no account; logout removes this
 	 * cached account, not one looked up again.
 	 */
 	private Account account;
	CheckBox usageCheckBox;
	private TextView uuidText;
	private TextView usernameText;

	AccountManager accountManager;

	// =================================== Intf Impl ===========================================================

	// interface Fragment

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		getActivity().setTitle(R.string.NCQA_AUTH_ACCOUNT_TITLE);
		// Must be set here, before onCreateView, because refreshAccountInfo queries it during view
		// creation.
		accountManager = AccountManager.get(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.ncqa_pnl_frgmt_auth_account, null);

		uuidText = (TextView) parentView.findViewById(R.id.ncqa_auth_account_mTxtUUID);
		usernameText = (TextView) parentView.findViewById(R.id.ncqa_auth_account_mTxtUser);

		usageCheckBox = (CheckBox) parentView.findViewById(R.id.ncqa_auth_account_mCbxUsage);
		// The checkbox starts from the stored flag, so it shows the current server-side choice
		// before any click.
		usageCheckBox.setChecked(FloqAuthAccessor.isShowName());
		usageCheckBox.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onClicked() {
				onUsageClicked();
			}
		});

		Button logout = (Button) parentView.findViewById(R.id.ncqa_auth_account_mBtnLogout);
		logout.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onClicked() {
				logout();
			}
		});

		ImageView btnMap = (ImageView) parentView.findViewById(R.id.ncqa_auth_account_mImgMap);
		btnMap.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onClicked() {
				openLinkResource(mapLinkId);
			}
		});

		// Runs after both text views are looked up, since it writes straight into them.
		refreshAccountInfo();

		// done
		return parentView;
	}

	// =================================== Util =================================================================


	private void openLinkResource(int linkId) {
		String tmp = getString(linkId);
		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(tmp)));
	}

	private void refreshAccountInfo() {
		String accountType = AuthSessionHolder.getInstance().getSession().getAccountType();
		Account[] accounts = accountManager.getAccountsByType(accountType);
		// Only the first account is used; more than one account of this type is not expected.
		assert accounts.length < 2;
		account = accounts.length == 0 ? null : accounts[0];
		uuidText.setText(getString(R.string.NCQA_AUTH_ACCOUNT_FLOQ_ID_TEXT, AppSession.getUuid()));
		// With no account the user name slot is filled with an empty string rather than left at
		// the layout's default text.
		usernameText.setText(getString(R.string.NCQA_AUTH_ACCOUNT_USERNAME_TEXT, account == null ? "" : account.name));
	}

	final void onUsageClicked() {
		// Read at click time, after the checkbox has already toggled, so this is the new value the
		// user wants.
		final boolean checked = usageCheckBox.isChecked();
		final ProgressDialog dialog = new ProgressDialog(getSimpleActivity());
		// Not cancelable, so the user cannot click again until the background call has returned.
		dialog.setCancelable(false);
		dialog.setMessage(getSimpleActivity().getTitle());
		dialog.show();

		// The task returns null on success or the caught Throwable, so errors reach the main
		// thread through onPostExecute instead of being thrown on the worker thread.
		new AsyncTask<Void, Void, Throwable>() {
			@Override
			protected Throwable doInBackground(Void... p) {
				return applyUsage(p);
			}
			@Override
			protected void onPostExecute(Throwable result) {
				onUsageApplied(result);
			}
			protected Throwable applyUsage(Void[] p) {
				try {
					FloqAuthAccessor.setShowName(checked);
					return null;
				} catch (Throwable th) {
					return th;
				}
			}
			protected void onUsageApplied(Throwable result) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (result != null) {
					if (result instanceof AuthException) {
						// An AuthException means the session is no longer valid, so the user is
						// logged out, but the error is still shown and the checkbox reset below.
						logout();
					}
					// notify user
					DialogUtil.showError(result.getMessage());
					// Since checked holds the new value, !checked restores the state from before
					// the click.
					usageCheckBox.setChecked(!checked); // setback
				}
			}
		}.execute();
	}

	final void logout() {
		final ProgressDialog dialog = new ProgressDialog(getSimpleActivity());
		dialog.setCancelable(false);
		dialog.setMessage(getString(R.string.NCQA_AUTH_LOGIN_BUTTON_LOGOUT_TEXT));
		dialog.show();

		// The session is ended before the account removal starts, so it ends even if removal later
		// fails.
		AuthSessionHolder.getInstance().getSession().logout();
		AccountManagerCallback<Boolean> callback = new AccountCheckCallback(this, dialog);
		if (account != null) {
			// AccountManager runs the callback on the main thread because no handler is given; the
			// dialog is handed to AccountCheckCallback along with this fragment.
			accountManager.removeAccount(account, callback, null);
		} else {
			// With no cached account there is nothing to remove, so the dialog closes at once and
			// the login screen is shown.
			dialog.dismiss();
			getSimpleActivity().showFragment(new LoginFragment());
		}
	}
}
