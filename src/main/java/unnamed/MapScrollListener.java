/*
 * Reacts to scrolling of the report form by choosing a hint text from how much of the map is still
 * visible. It then removes the map and restarts the countdown that decides when it may return.
 */
package unnamed;

import android.view.ViewTreeObserver;

import de.solravik.floq.ui.R;

class MapScrollListener implements ViewTreeObserver.OnScrollChangedListener {

	final ProblemReportFragment      owner;
	final float           threshold;

	MapScrollListener(ProblemReportFragment owner, float threshold) {
		this.owner    = owner;
		this.threshold = threshold;
	}

	@Override
	public void onScrollChanged() {
		// The threshold is the same 150 dp limit that onTabSelected passes in.
		if (owner.getVisibleMapHeight() < threshold) {
			owner.scrollHint.setText(R.string.NCQA_PROBLEM_REPORT_MAP_INVISIBLE_TOO_SHORT);
		} else {
			owner.scrollHint.setText(R.string.NCQA_PROBLEM_REPORT_MAP_SCROLLED);
		}

		owner.resetMapState();
	}

}
