package unnamed;

import android.view.View;

import de.solravik.floq.ui.R;

/**
 * Encapsulates common functions for test tabs.
 */
abstract class BaseTestTabFragment extends BaseMenuFragment implements
		DialogShowable {

	/**
	 * Color for active status images
	 */
	public static final int	colorActive	= ColorPalette.BLACK;
	
	/**
	 * Color for active text
	 */
	public static final int	activeColorValue	= ResourceUtils.getInteger(R.color.ncqa_col_tst_active);

	/*
   * Index of the view that is expected to be clicked next.
   */
  protected int selectedIndex;


	/*
   * Assigns click listeners to the four given views.
   */
	protected void bindClicks(View root, int ledLeftID, int ledRightID, int icoLeftID, int icoRightID) {
	
	  // The four IDs must exist in root; otherwise setOnClickListener fails on null.
	  View ledLeft = root.findViewById(ledLeftID);
	  View ledRight = root.findViewById(ledRightID);
	
  	View icoLeft = root.findViewById(icoLeftID);
  	View icoRight = root.findViewById(icoRightID);
		
  	// Indices 0 to 3 set the order the views must be clicked in. Only the last one, icoRight, asks
  	// for a fragment switch.
  	ledLeft.setOnClickListener(new TestTabClickListener(this, 0, false));
  	ledRight.setOnClickListener(new TestTabClickListener(this, 1, false));

  	icoLeft.setOnClickListener(new TestTabClickListener(this, 2, false));
  	icoRight.setOnClickListener(new TestTabClickListener(this, 3, true));
  	
  }
  
	/**
	 * BackKeyListener returns this value as the consumed flag. False lets the back key through;
	 * true swallows it.
	 */
	protected boolean isBackAllowed() {
  	return false;
	}
	
	@Override
	public void onResume() {
		super.onResume();

  	// Set again on every resume. getView must not be null here.
  	getView().setOnKeyListener(new BackKeyListener(this));

	}
	
}
