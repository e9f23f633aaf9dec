/*
 * Login screen. onCreateView connects the buttons and the password field to listener classes that
 * call attemptLogin, openRegister and openPasswordReset, and the options menu adds a share
 * submenu. attemptLogin rejects an empty user name or password with an error dialog, hides the
 * keyboard, and starts a LoginTask behind a non-cancelable progress dialog. onResume moves
 * straight to AuthAccountFragment when an account of the session's type exists and the session has
 * a username.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import de.solravik.floq.ui.R;

public final class LoginFragment extends SimpleFragment {

	/**
	 * Package-visible so LoginTask can read the entered credentials from its background thread.
	 */
	EditText userField, passField;
	private Button loginButton, registerButton, forgotButton;
	private SubMenu shareMenu;

	/**
	 * Only the Done action submits; returning false for any other id leaves that action to the
	 * field's default handling.
	 */
	boolean handleEditorAction(final int actionId) {
		switch(actionId) {
		case EditorInfo.IME_ACTION_DONE:
			attemptLogin();
			return true;

		default:
			return false;
		}
	}

	/**
	 * Returns true and shows an error with the field's hint inserted into the message when the
	 * field is empty, so callers stop at the first empty field.
	 */
	private boolean rejectIfEmpty(final EditText str) {
		if(IoUtils.isEmpty(str.getText())) {
			final String text = getString(R.string.NCQA_AUTH_EMPTY, str.getHint());
			DialogUtil.showError(text);
			return true;
		}
		else return false;
	}

	/**
	 * Builds a plain-text send intent with subject and text taken from resources and shows it
	 * through a chooser. Returns true so the menu click counts as handled.
	 */
	final boolean shareApp() {
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		final String subject = ResourceUtils.getString(R.string.NCQA_AUTH_SHARE_MSG);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		final String url = ResourceUtils.getString(R.string.NCQA_AUTH_SHARE_URL);
		sendIntent.putExtra(Intent.EXTRA_TEXT, url);
		final String dialogTitle = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_SHARE_DLG_TIT);
		getActivity().startActivity(Intent.createChooser(sendIntent, dialogTitle));
		return true;
	}
	
	final void attemptLogin() {
		final boolean invalidUser = rejectIfEmpty(userField);
		if(invalidUser) {
			return;
		}

		final boolean invalidPass = rejectIfEmpty(passField);
		if(invalidPass) {
			return;
		}

		// Hiding the keyboard is best-effort: getCurrentFocus can return null, and any Throwable
		// is swallowed so the login still starts.
		try {
			((InputMethodManager) getSimpleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(getSimpleActivity().getCurrentFocus().getWindowToken(), 0);
		}
		catch(final Throwable ignored) {
			//ignore
		}

		startLoginTask();
	}

	private void startLoginTask() {
		final ProgressDialog progressDialog = new ProgressDialog(getSimpleActivity());
		// Non-cancelable, so the dialog stays up until LoginTask.onPostExecute dismisses it, which
		// blocks repeat submissions in the meantime.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getSimpleActivity().getTitle());
		progressDialog.show();
		final LoginTask task = new LoginTask(this, progressDialog);
		task.execute();
	}

	final void openRegister() {
		getSimpleActivity().showFragment(new RegisterFragment());
	}

	final void openPasswordReset() {
		// Opens a fixed web page in whichever app handles ACTION_VIEW.
		final Uri uri = Uri.parse("https://www.service.example/passwort-vergessen");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.NCQA_AUTH_LOGIN_TITLE);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// The submenu is kept in shareMenu so the share item can be added to it on the next line.
		shareMenu = MenuUtils.addSubMenuWithIcon(menu, R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE, ResourceUtils.getDrawable(R.drawable.fxa_menu_share_holo_light));
		MenuUtils.addMenuItem(shareMenu, R.string.NCQA_AUTH_SHARE).setOnMenuItemClickListener(new ShareMenuItemListener(this));
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.ncqa_pnl_frgmt_auth_login, null);

		userField = rootView.findViewById(R.id.ncqa_auth_login_mEdtUser);
		passField = rootView.findViewById(R.id.ncqa_auth_login_mEdtPass);
		loginButton = rootView.findViewById(R.id.ncqa_auth_login_mBtnLogin);
		registerButton = rootView.findViewById(R.id.ncqa_auth_login_mBtnRegist);
		forgotButton = rootView.findViewById(R.id.ncqa_auth_login_mBtnNewPass);

		loginButton.setOnClickListener(new SubmitLoginClickListener(this));
		registerButton.setOnClickListener(new OpenRegisterClickListener(this));
		forgotButton.setOnClickListener(new ForgotPasswordClickListener(this));
		passField.setOnEditorActionListener(new LoginEditorActionListener(this));

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		final AccountManager accountManager = AccountManager.get(getSimpleActivity());
		final Account[] accounts = accountManager.getAccountsByType(AuthSessionHolder.getInstance().getSession().getAccountType());
		
		// Expects at most one account of this type and an existing session. Java assertions are
		// off by default on Android, so these lines document expectations rather than enforce
		// them.
		assert(accounts.length < 2);
		assert(AuthSessionHolder.getInstance().hasSession());
		// Both conditions are needed; for example, an existing account with a null username keeps
		// the user on this screen.
		if((accounts.length > 0) && (AuthSessionHolder.getInstance().getSession().getUsername() != null)) {
			getSimpleActivity().showFragment(new AuthAccountFragment());
		}
	}
}
