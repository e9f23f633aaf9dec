/*
 * Long-click handler that copies the UUID through the main activity and returns true so the long
 * click counts as handled.
 */
package unnamed;

import android.view.View;

import de.solravik.floq.chip.FQactMain;

public class MainLongClickListener implements View.OnLongClickListener {

	final FQactMain main;

	public MainLongClickListener(FQactMain main) {
		this.main = main;
	}

	@Override
	public boolean onLongClick(View v) {
		main.copyUuid();
		return true;
	}

}
