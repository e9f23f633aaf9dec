/*
 * Container for the rating tab. On creation it works out the current country and shows the start
 * page, then swaps in the cellular or Wi-Fi form the user chooses. It owns the SensorLogger, which
 * starts when the tab is selected and stops when the tab is left; the forms write its log into
 * each submitted record. Back handling returns to the start page.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import de.solravik.floq.ui.R;

import java.util.Locale;

public final class RateFragment extends ContainerFragment
    implements SessionListener, TabPage, UserPreferencesContract
{
    private RateStartFragment startFragment;
    Country country;
    private final SensorLogger rateRequests = new SensorLogger();
    
    private void showNetworkFragment(TestSettings networkType)
    {
        RateBaseFragment rateBaseFragment;
        switch (networkType){
        case cellular:
        	rateBaseFragment = new CellRateFragment();
            break;
        case wifi:
        	rateBaseFragment = new RateWifiFragment();
            break;
        default:
        	assert false;
        	return;
        }
        
        replaceContent(rateBaseFragment, true);
    }

    private void detectCountry()
    {
        // Tries the operator registry first, then the device locale. If the registry gave no
        // country, an address lookup from the last position fix may overwrite it through
        // CountryLookupCallback. Lookup failures are only logged.
        final Country unknown = Country.unknown;
        country = OperatorRegistry.getInstance().getCurrentCountry();
        if(country != unknown)
            return;
        country = Country.forDefaultLocale();
        PositionSink positionSink = new PositionSink(Locale.US);
        positionSink.addListener(new CountryLookupCallback(this, unknown));
        try
        {
            positionSink.requestLastFix();
        }
        catch(Throwable throwable)
        {
            Logger2.warn("NCQAuiRateFragment",throwable);
        }
    }

    private void showStartFragment()
    {
        FragmentManager fragmentmanager = getChildFragmentManager();
        // Pops every back-stack entry so the start page is the only content; the start fragment
        // instance is kept and reused.
        for(int i = fragmentmanager.getBackStackEntryCount(); i > 0; i--)
            fragmentmanager.popBackStack();

        if(startFragment == null)
            startFragment = new RateStartFragment();
        replaceContent(startFragment);
    }

    @Override
    public String getLogTag()
    {
        return "NCQAuiRateFragment";
    }

    void selectNetwork(TestSettings networkType)
    {
        showNetworkFragment(networkType);
    }

    @Override
    protected void onContentCreated(Bundle bundle)
    {
        detectCountry();
        showStartFragment();
    }

    @Override
    public String getTitle()
    {
        return ResourceUtils.getString(R.string.NCQA_RATING_TOP_BAR_TITLE);
    }

    @Override
    public Drawable getTabIcon()
    {
        return ResourceUtils.getDrawable(R.drawable.ncqa_icn_rate);
    }

    @Override
    protected void onTabSelected()
    {
        rateRequests.start(new SensorType[0]);
    }

    @Override
    protected boolean canLeaveTab()
    {
        rateRequests.stop();
        return true;
    }

    /**
     * Starts true and is cleared on the first unknown-country warning, so getCountry shows that
     * toast at most once per process.
     */
    private static boolean errorToastShown = true;

	public void showRatingReminder()
    {
        DialogUtil.showDialog(R.string.NCQA_RATING_REMINDER_TITLE, R.drawable.ncqa_icn_mnu_notes, R.string.NCQA_RATING_REMINDER_TEXT, new RateReminderListener(this, ButtonKind.yesNo));
    }

    @Override
    protected boolean hasInnerBackStack()
    {
    	// Returns false when there is nothing to pop; otherwise it resets to the start page and
    	// reports the back press as handled.
    	boolean flag = true;
    	if(getChildFragmentManager().getBackStackEntryCount() == 0)
    		flag = false;
        else
            showStartFragment();
        return flag;
    }

	public Country getCountry()
    {
        // Must be called on the main thread, and only after detectCountry has set the country.
        assert Looper.getMainLooper().getThread() == Thread.currentThread();
        assert country != null;
        
        if(country == Country.unknown && errorToastShown){
        	errorToastShown = false;
        	DialogUtil.showToast(R.string.NCQA_RATING_TOAST_ERROR_COUNTRY, new Object[0]);
        }
        
        return country;
    }

    SensorLogger getRateRequests()
    {
        return rateRequests;
    }


}
