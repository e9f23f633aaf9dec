/*
 * Forwards a click on the start page's Wi-Fi button to RateStartFragment.startWifiRating.
 */
package unnamed;

class WifiClickListener extends BaseClickListener
{
	RateStartFragment fragment;
	
    WifiClickListener(RateStartFragment ratestartfragment)
    {
    	fragment = ratestartfragment;
    }

    @Override
    protected void onClicked()
    {
    	fragment.startWifiRating();
    }
}
