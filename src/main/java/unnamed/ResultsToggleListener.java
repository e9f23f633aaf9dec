/*
 * Each click passes the expanded flag, which setResultsShown stores inverted, so the results panel
 * flips.
 */
package unnamed;

import android.view.View;

class ResultsToggleListener implements View.OnClickListener {

	final RateFragment2 fragment;

	ResultsToggleListener(RateFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
   	fragment.setResultsShown(fragment.expanded);
	}

};
