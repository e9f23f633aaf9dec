/*
 * Posted by FeedbackFragment with a delay, this sends a down event and then an up event, both with
 * the same timestamp at coordinates 0,0, to the feedback message field.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

class TouchTapRunnable implements Runnable {
	final FeedbackFragment feedbackFragment;
	TouchTapRunnable(final FeedbackFragment f) {
		feedbackFragment = f;
	}
	public void run() {
		// Simulated tap so the message field gets focus
		final long uptimeMillis = SystemClock.uptimeMillis();
		final MotionEvent motionEvent1 = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_DOWN, 0, 0, 0);
		feedbackFragment.messageField.dispatchTouchEvent(motionEvent1);
		// The up event must follow the down event so the field receives the pair as one complete
		// tap.
		final MotionEvent motionEvent2 = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_UP, 0, 0, 0);
		feedbackFragment.messageField.dispatchTouchEvent(motionEvent2);
	}
}
