/*
 * Click handler for the register button on the login screen; it opens RegisterFragment through
 * LoginFragment.openRegister.
 */
package unnamed;

class OpenRegisterClickListener extends BaseClickListener {
	final LoginFragment loginFragment;
	OpenRegisterClickListener(final LoginFragment f) {
		loginFragment = f;
	}
	@Override
	protected void onClicked() {
		loginFragment.openRegister();
	}
}
