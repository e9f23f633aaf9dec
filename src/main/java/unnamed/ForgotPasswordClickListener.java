/*
 * Click handler for the forgot-password button on the login screen, delegating to
 * LoginFragment.openPasswordReset.
 */
package unnamed;

class ForgotPasswordClickListener extends BaseClickListener {
	final LoginFragment loginFragment;
	ForgotPasswordClickListener(final LoginFragment f) {
		loginFragment = f;
	}
	@Override
	protected void onClicked() {
		loginFragment.openPasswordReset();
	}
}
