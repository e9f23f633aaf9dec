/*
 * Click handler for the login button; each click runs LoginFragment.attemptLogin, which does the
 * validation.
 */
package unnamed;

class SubmitLoginClickListener extends BaseClickListener {
	final LoginFragment loginFragment;
	SubmitLoginClickListener(final LoginFragment f) {
		loginFragment = f;
	}
	@Override
	protected void onClicked() {
		loginFragment.attemptLogin();
	}
}
