/*
 * Lets the keyboard action on the password field submit the login. The action id goes to
 * LoginFragment.handleEditorAction, and its return value tells the field whether the action was
 * consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
	
	final LoginFragment loginFragment;
	
	LoginEditorActionListener(final LoginFragment f) {
		loginFragment = f;
	}
	
	public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
		return loginFragment.handleEditorAction(actionId);
	}
}
