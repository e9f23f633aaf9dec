package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the feedback message field and re-evaluates which controls are enabled, so Send follows
 * whether a message is typed.
 */
class MessageTextWatcher implements TextWatcher {
	final FeedbackFragment feedbackFragment;
	MessageTextWatcher(final FeedbackFragment f) {
		feedbackFragment = f;
	}
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}
	public void afterTextChanged(final Editable s) {
		feedbackFragment.updateControls();
	}
}
