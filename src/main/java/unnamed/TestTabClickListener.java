/*
 * Counts clicks on a sequence of views. The view whose index equals the tab's selectedIndex
 * advances it, and any other view resets it to 0.
 */
package unnamed;

import android.view.View;

/*
 * Advances the selected index while the views are clicked in order.
 */
final class TestTabClickListener implements View.OnClickListener {

	final BaseTestTabFragment fragment;
	private final int 		index;
	private final boolean requiresConfirm;
	
	TestTabClickListener(BaseTestTabFragment fragment, int index, boolean requiresConfirm) {
		super();
		this.fragment = fragment;
		this.index = index;
		this.requiresConfirm = requiresConfirm;
	}

	@Override
	public void onClick(View v) {
		if (fragment.selectedIndex != this.index) {
			fragment.selectedIndex = 0; 
		} else {
  		// With the indices from bindClicks, clicking 0, 1, 2 and 3 in order switches fragments.
  		// While a test runs, the index just moves past 3.
  		if (this.requiresConfirm && !TestController.getInstance().isRunning()) {
  			SpeedTestFragment parent =  (SpeedTestFragment) fragment.getParentBaseFragment();
  			parent.switchFragment();
  		} else {
  			fragment.selectedIndex++;  
  		}
		}
	}
};
