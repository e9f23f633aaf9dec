/*
 * Forwards every check-state change of the copy checkbox to FeedbackFragment.updateControls, so
 * the mail label and mail field are enabled or disabled along with it.
 */
package unnamed;

import android.widget.CompoundButton;

class FeedbackCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FeedbackFragment feedbackFragment;
	FeedbackCheckListener(final FeedbackFragment f) {
		feedbackFragment = f;
	}
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		feedbackFragment.updateControls();
	}
}
