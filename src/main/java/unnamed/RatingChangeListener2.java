/*
 * Shared by all three rating bars. Any change rechecks the submit button, passing true so the
 * ratings alone decide.
 */
package unnamed;

import android.widget.RatingBar;

class RatingChangeListener2 implements RatingBar.OnRatingBarChangeListener {
	final RateWifiFragment fragment;

	RatingChangeListener2(RateWifiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		fragment.updateSubmitButton(true);
	}
}
