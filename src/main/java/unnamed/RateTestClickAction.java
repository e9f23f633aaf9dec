/*
 * Click action for the rating tab's test button; it asks the parent speed test fragment to show
 * the test fragment.
 */
package unnamed;

class RateTestClickAction extends BaseClickListener {

	final RateFragment2 fragment;

	RateTestClickAction(RateFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onClicked() {
		SpeedTestFragment parent =  (SpeedTestFragment) fragment.getParentBaseFragment();
		parent.showTestFragment(true, false);
	}

};
