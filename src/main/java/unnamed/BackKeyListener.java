/*
 * Lets the test tab decide whether a Back key event is consumed; other keys pass through
 * unhandled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

	final BaseTestTabFragment fragment;
	
	BackKeyListener(BaseTestTabFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		boolean handled = false;
	
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK	:
				// A true result consumes the event and stops the default Back handling.
				handled = fragment.isBackAllowed();
				break;
		}
		return handled;
	}
	
}
