/*
 * Re-fits the map area's height after every global layout pass of the observed view tree.
 */
package unnamed;

import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ProblemReportFragment owner;

	LayoutChangeListener(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		owner.adjustMapHeight();
	}

}
