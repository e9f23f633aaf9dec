/*
 * Restarts the rating countdown on every rating change, whether the user made it or code set it.
 */
package unnamed;

import android.widget.RatingBar;

class RatingChangeListener3 implements RatingBar.OnRatingBarChangeListener {

	final RateFragment2 fragment;
	
	RatingChangeListener3(RateFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean wasUser) {
		fragment.scheduleHide();
	}
	
};
