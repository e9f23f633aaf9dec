/*
 * Shared by all five rating bars: any change calls setSubmitEnabled(true), which enables submit
 * only if some bar is above zero.
 */
package unnamed;

import android.widget.RatingBar;

class RatingChangeListener
    implements android.widget.RatingBar.OnRatingBarChangeListener
{
	final CellRateFragment fragment;
	
    RatingChangeListener(CellRateFragment cellratefragment)
    {
    	fragment = cellratefragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingbar, float f, boolean flag)
    {
    	fragment.setSubmitEnabled(true);
    }
}
