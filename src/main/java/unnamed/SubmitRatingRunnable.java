package unnamed;

/**
 * Asks the parent fragment to show the test fragment.
 */	
class SubmitRatingRunnable implements Runnable {

	final RateFragment2 fragment;
	
	SubmitRatingRunnable(RateFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		
		// The parent must be a SpeedTestFragment, or the cast throws.
		SpeedTestFragment parent = ((SpeedTestFragment) fragment.getParentBaseFragment());
		parent.showTestFragment(false, true);
		
	}
	
};
