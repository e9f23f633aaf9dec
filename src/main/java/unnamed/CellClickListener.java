/*
 * Forwards a click on the start page's cellular button to RateStartFragment.startCellRating.
 */
package unnamed;

class CellClickListener
    extends BaseClickListener
{
	RateStartFragment fragment;
    CellClickListener(RateStartFragment ratestartfragment)
    {
    	fragment = ratestartfragment;
    }

    @Override
    protected void onClicked()
    {
    	fragment.startCellRating();
    }
}
