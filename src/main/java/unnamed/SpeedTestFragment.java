/*
 * Tab container for the speed test. It shows either the bar-style test view or the speedometer run
 * view, chosen by a saved user preference, and a rating screen after a test. showTestFragment
 * empties the child back stack and builds fresh children, and switchFragment swaps between the two
 * views. Leaving the tab or going back is refused while the shared test controller reports a
 * running test. It also holds the ping and throughput scale limits that the run view reads, plus
 * two flags saved across recreation: whether the data-usage warning still appears, and whether the
 * rating screen must be shown again.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import de.solravik.floq.ui.R;

public final class SpeedTestFragment extends ContainerFragment implements Uploadable {
    private SpeedTestFragment2 testFragment;
    private SpeedTestRunFragment runFragment;
    private RateFragment2 ratingFragment;
    private boolean rateShown;
    
    /**
     * Starting ping scale limit. resetLimits restores the same 100.
     */
    final DoubleParam pingLimit = new DoubleParam(100);
	/**
	 * Integer arithmetic gives 1000000 / 8 = 125000. resetLimits restores the same value.
	 */
	final DoubleParam throughputLimit = new DoubleParam(1000 * 1000 / 8);
	
    /**
     * Starts true, so the first test asks about data usage. DataUsageDialogCallback clears it once
     * the user agrees.
     */
    private boolean warnShown = true;

    /**
     * Returns true when no test is running. Otherwise it shows the already-running dialog itself,
     * so a caller that gets false has already informed the user.
     */
    private boolean canStart() {
    	final boolean canStart;

    	if (!TestController.getInstance().isRunning()) {
    		canStart = true;

    	} else {
    		canStart = false;
    		DialogUtil.showDialog(
					R.string.NCQA_SPEEDTEST_ERROR_RUNNING_TITLE,
					MenuIcons.iconInfo, R.string.NCQA_SPEEDTEST_ERROR_RUNNING_MESSAGE, null);
    	}

    	return canStart;
    }

    @Override
    public String getLogTag() {
        return "NCQAuiTstFragment";
    }
    
	@Override
	protected void onContentCreated(final Bundle savedInstanceState) {
		// New children are built only on a fresh start. On recreation the restored children are
		// left in place.
		if (savedInstanceState == null) {
			showTestFragment(false, false);
		}
	}
	
    void setWarnShown(final boolean warnShown) {
		this.warnShown = warnShown;
	}

	void showTestFragment(final boolean restart, final boolean cancel) {
		// dump everything from backstack
		final FragmentManager fm = getChildFragmentManager();
		
		// Pops once per counted entry, so the back stack ends up empty before the new children are
		// shown.
		for(int count = fm.getBackStackEntryCount(); count > 0; --count) {
			fm.popBackStack();
		}

		testFragment = new SpeedTestFragment2();
		runFragment = new SpeedTestRunFragment();

		// Only the child that is shown receives the restart and cancel flags. The run view
		// subscribes to controller events before it is displayed.
		if (UserPreferences.getInstance().isMeasbarView()) {
			testFragment.registerListener();
	        testFragment.setRestartPending(restart);
	        testFragment.setCancelOnResume(cancel);
	        replaceContent(testFragment);

		} else {
			runFragment.startMonitoring();
	        runFragment.setRestartPending(restart);
	        runFragment.setPendingCancel(cancel);
	        replaceContent(runFragment);
		}
	}
    
	@Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.NCQA_SPEEDTEST_TOP_BAR_TITLE);
    }

    @Override
    public Drawable getTabIcon() {
        return ResourceUtils.getDrawable(R.drawable.ncqa_icn_test);
    }

	@Override
	protected void onTabSelected() {
		super.onTabSelected();
		
		// hasInnerBackStack is called only for its side effect, and its result is ignored. With no
		// test running and a non-empty stack, it rebuilds the test view.
		if (ratingFragment != null && ratingFragment.isVisible()) {
			if (!ratingFragment.hasResults()) {
				hasInnerBackStack();
			}
		}
	}
	
	@Override
	protected boolean canLeaveTab() {
		final boolean canLeave;
		
		// canStart has already shown the dialog when it returns false. Otherwise a visible rating
		// screen is refreshed before the base class decides.
		if (!canStart()) {
			canLeave = false;

		} else {
			if (ratingFragment != null && ratingFragment.isVisible()) {
				ratingFragment.refresh();
			}

			canLeave = super.canLeaveTab();
		}
		
		return canLeave;
	}
	
    boolean isWarnShown() {
		return warnShown;
	}

    @Override
    protected boolean hasInnerBackStack() {
    	// While a test runs this returns true, so back is consumed. With no test and an empty
    	// stack it returns false, so back goes further. With entries it rebuilds the test view,
    	// which empties the stack, and returns true.
    	boolean innerBackStack = true;
    	
    	if (!canStart()) {
    		innerBackStack = true;

    	} else {
    		if (getChildFragmentManager().getBackStackEntryCount() == 0) {
        		innerBackStack = false;
        	} else {
        		showTestFragment(false, false);
        	}
    	}
    	return innerBackStack;
    }
	
    void switchFragment() {
		// Both children must already exist, so showTestFragment has to have run first. The
		// preference is flipped to match the new view, and PrefsConfig.saveAll persists it.
		if (UserPreferences.getInstance().isMeasbarView()) {
			testFragment.ensureHandler();
			runFragment.startMonitoring();
	        replaceContent(runFragment);

	        UserPreferences.getInstance().setMeasbarView(false);

		} else {
			runFragment.ensureHandler();
			testFragment.registerListener();
	        replaceContent(testFragment);

	        UserPreferences.getInstance().setMeasbarView(true);
		}

		PrefsConfig.saveAll();
	}

	void showRatingFragment() {

		// Open dialogs and menus are closed first so they do not stay above the rating screen.
		if (DialogUtil.getCurrentDialog() != null) {
			DialogUtil.getCurrentDialog().dismiss();
		}
		getTabHost().closeContextMenu();
		getTabHost().closeOptionsMenu();

		try {
			// One rating instance is reused. If anything throws, rateShown stays true and onResume
			// tries again.
			if (ratingFragment == null) {
				ratingFragment = new RateFragment2();
			}
			replaceContent(ratingFragment, true);
			ratingFragment.ensureHandler();
			rateShown = false;

		} catch (Throwable t) {
			rateShown = true;
		}
	}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keys "warn" and "rate" must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            warnShown = savedInstanceState.getBoolean("warn");
            rateShown = savedInstanceState.getBoolean("rate");
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean("warn", warnShown);
        outState.putBoolean("rate", rateShown);
        super.onSaveInstanceState(outState);
    }
    
    void resetLimits() {
    	pingLimit.setDoubleValue(100);
    	throughputLimit.setDoubleValue(1000 * 1000 / 8);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // TestController.init runs on each resume. A rating screen that failed to show is retried
        // here.
        TestController.init();
        if (rateShown) {
            showRatingFragment();
        }
    }
}
