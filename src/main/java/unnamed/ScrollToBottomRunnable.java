package unnamed;

class ScrollToBottomRunnable implements Runnable {

	final RateFragment2 fragment;

	ScrollToBottomRunnable(RateFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
  	// getBottom is the view's own bottom edge. ScrollView.scrollTo clamps, so larger values stop
  	// at the end of the content.
  	fragment.scrollView.scrollTo(0, fragment.scrollView.getBottom());
	}
	
};
