/*
 * Registration screen. A click on the register button reaches submitRegistration, which stops at
 * the first failed check with an error dialog: an empty user, email, password or confirmation
 * field, then an email that does not match the pattern, then a confirmation that differs from the
 * password. Only when all checks pass does it start a RegisterTask behind a non-cancelable
 * progress dialog, and that task reads the fields and checkbox directly. isTitleEnabled also
 * switches back to LoginFragment.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import de.solravik.floq.ui.R;

import java.util.regex.Pattern;

public final class RegisterFragment extends SimpleFragment {

	/**
	 * Package-visible so RegisterTask can read them from its background thread.
	 */
	EditText userField, emailField, passField;
	private EditText confirmField;
	CheckBox usageCheckBox;
	private Button registerButton;
	
	private static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", Pattern.CASE_INSENSITIVE);

	private boolean rejectIfEmpty(final EditText str) {
		if(IoUtils.isEmpty(str.getText())) {
			final String text = getString(R.string.NCQA_AUTH_EMPTY, str.getHint());
			DialogUtil.showError(text);
			return true;
		}
		else return false;
	}
	
	private boolean matchesEmail(final CharSequence str) {
		return EMAIL_PATTERN.matcher(str).matches();
	}
	
	/**
	 * The emptiness checks come first, so the email pattern and password comparison run only on
	 * non-empty input and the user sees one error at a time.
	 */
	final void submitRegistration() {
		final boolean invalidUser = rejectIfEmpty(userField);
		if(invalidUser) {
			return;
		}

		final boolean invalidMail = rejectIfEmpty(emailField);
		if(invalidMail) {
			return;
		}

		final boolean invalidPass = rejectIfEmpty(passField);
		if(invalidPass) {
			return;
		}
		final boolean invalidConfirm = rejectIfEmpty(confirmField);
		if(invalidConfirm) {
			return;
		}
		
		final boolean isMailPatternOk = matchesEmail(emailField.getText());
		if(!isMailPatternOk) {
			final String text = getString(R.string.NCQA_AUTH_REGIST_EMAIL_INVALID);
			DialogUtil.showError(text);
			return;
		}
		
		// Compared as exact strings, so "Secret" and "secret" are rejected as different.
		final boolean isPassOk = passField.getText().toString().equals(confirmField.getText().toString());
		if(!isPassOk) {
			final String text = getString(R.string.NCQA_AUTH_REGIST_PASS_NOT_EQUIVALENT);
			DialogUtil.showError(text);
			return;
		}

		startRegistrationTask();
	}
	
	private void startRegistrationTask() {
		final ProgressDialog progressDialog = new ProgressDialog(getSimpleActivity());
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getSimpleActivity().getTitle());
		progressDialog.show();
		final RegisterTask task = new RegisterTask(this, progressDialog);
		task.execute();
	}

	@Override
	public boolean isTitleEnabled() {
		getSimpleActivity().showFragment(new LoginFragment());
		return true;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.NCQA_AUTH_REGIST_TITLE);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.ncqa_pnl_frgmt_auth_regist, null);

		userField = rootView.findViewById(R.id.ncqa_auth_regist_mEdtUser);
		emailField = rootView.findViewById(R.id.ncqa_auth_regist_mEdtMail);
		passField = rootView.findViewById(R.id.ncqa_auth_regist_mEdtPass);
		confirmField = rootView.findViewById(R.id.ncqa_auth_regist_mEdtPass2);
		usageCheckBox = rootView.findViewById(R.id.ncqa_auth_regist_mCbxUsage);
		registerButton = rootView.findViewById(R.id.ncqa_auth_regist_mBtnRegist);
		// Only the register button gets a listener; the checkbox state is read when the task runs.
		registerButton.setOnClickListener(new SubmitRegisterClickListener(this));

		return rootView;
	}
}
