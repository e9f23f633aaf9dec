/*
 * Context menu shared by the three speed bars: while the controller is not running it offers one
 * item, which resets the scales through the fragment's resetScales.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

import de.solravik.floq.ui.R;

class ContextMenuListener implements View.OnCreateContextMenuListener {
	final SpeedTestFragment2 owner;

	ContextMenuListener(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
		if (!TestController.getInstance().isRunning()) {
			MenuUtils.addMenuItem(menu, R.string.NCQA_SPEEDTEST_MENU_SCALES_RESET)
					.setOnMenuItemClickListener(new ResetMenuItemListener(this));
		}
	}
}
