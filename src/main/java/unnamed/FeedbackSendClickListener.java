/*
 * Click handler for the feedback send button; each click runs FeedbackFragment.sendFeedback, which
 * does all the validation.
 */
package unnamed;

class FeedbackSendClickListener extends BaseClickListener {
	final FeedbackFragment feedbackFragment;
	FeedbackSendClickListener(final FeedbackFragment f) {
		feedbackFragment = f;
	}
	@Override
	protected void onClicked() {
		feedbackFragment.sendFeedback();
	}
}
