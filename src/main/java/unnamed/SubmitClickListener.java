/*
 * Routes a submit-button click to the bound fragment's submitRating;
 * RateBaseFragment.bindSubmitButton sets this up.
 */
package unnamed;

class SubmitClickListener extends BaseClickListener
{
	final RateBaseFragment fragment;
	
    SubmitClickListener(RateBaseFragment ratebasefragment)
    {
    	fragment = ratebasefragment;
    }

    @Override
    protected void onClicked()
    {
    	fragment.submitRating();
    }
}
