package unnamed;

import fxa.std.ui.act.FXAuiActSimpleFragment;

/**
 * A generic base for every fragment, attached to the {@link FXAuiActSimpleFragment}.
 */
public abstract class SimpleFragment extends BaseFragment {
	
	@Override
	public String getLogTag() {
		return "FXAuiActSimpleFragment";
	}
	
	/** Convenience method to retrieve the parent activity */
	public FXAuiActSimpleFragment getSimpleActivity() {
		// Throws ClassCastException if attached to any other activity type; null while the
		// fragment is detached.
		return (FXAuiActSimpleFragment) getActivity();
	}

	/** 
	 * Returns (explicitly) <b>false</b>.
	 */
	public boolean isTitleEnabled() {
		return false;
	}
	
	@Override
	public BaseActivity getBaseActivity() {
		return getSimpleActivity();
	} 
}
