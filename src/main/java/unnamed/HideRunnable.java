package unnamed;

/**
 * Refreshes the rating countdown.
 */
class HideRunnable implements Runnable {

	final RateFragment2 fragment;

	/**
	 * Checks if the minimum interval between update cycles is about to pass. 
	 * Otherwise reschedule the task.
	 */
	@Override
	public void run() {
		// While a countdown is active, updateRatingText posts this runnable again 200 ms later.
		fragment.updateRatingText();			
	}
	
	HideRunnable(RateFragment2 fragment) {
		this.fragment = fragment;
	}
	
};
