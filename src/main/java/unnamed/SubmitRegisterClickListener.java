/*
 * Click handler for the register button; each click runs RegisterFragment.submitRegistration,
 * where all the checks happen.
 */
package unnamed;

class SubmitRegisterClickListener extends BaseClickListener {
	final RegisterFragment registerFragment;
	SubmitRegisterClickListener(final RegisterFragment f) {
		registerFragment = f;
	}
	@Override
	protected void onClicked() {
		registerFragment.submitRegistration();
	}
}
