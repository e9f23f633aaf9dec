package unnamed;

class ScrollToBottomRunnable implements Runnable {

	final RateFragment2 fragment;

	ScrollToBottomRunnable(RateFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
  	// Ask for the largest offset. ScrollView.scrollTo clamps, so larger values stop
  	// at the end of the content.
  	fragment.scrollView.scrollTo(0, Integer.MAX_VALUE);
	}
	
};
