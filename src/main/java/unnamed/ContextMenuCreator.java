/*
 * Builds a context menu that gets a scale-reset item only while no test is running; its click is
 * passed back to the run fragment.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import de.solravik.floq.ui.R;

class ContextMenuCreator implements View.OnCreateContextMenuListener {
		
	final SpeedTestRunFragment	fragment;
	
	ContextMenuCreator(SpeedTestRunFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
		// While a test runs, the menu stays empty.
		if (!TestController.getInstance().isRunning()) {
			MenuItem item = MenuUtils.addMenuItem(menu, R.string.NCQA_SPEEDTEST_MENU_SCALES_RESET);
			item.setOnMenuItemClickListener(new ScaleResetItemClickListener(this));
		}
	}

	
};
