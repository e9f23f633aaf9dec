/*
 * Start page of the rating tab, with a grid of intro icons and two buttons. The buttons hand off
 * to the parent RateFragment's cellular or Wi-Fi form, each only after checking that the network
 * type is available; otherwise a message is shown.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import de.solravik.floq.ui.R;

public final class RateStartFragment extends RateBaseFragment
    implements SessionListener
{

    private void bindButtons()
    {
        cellButton.setOnClickListener(new CellClickListener(this));
        wifiButton.setOnClickListener(new WifiClickListener(this));
    }

    final void startCellRating()
    {
        // A signal strength of -1 is treated as having no cellular device, so the form is not
        // opened.
        if(TelephonyMonitor.getInstance().getState().getSignalStrength() == -1){
            DialogUtil.showMessage(R.string.NCQA_RATING_NO_CELLULAR_DEVICE_MESSAGE, new Object[0]);
        }
        else{
            ((RateFragment)getParentBaseFragment()).selectNetwork(TestSettings.cellular);
        }
    }

    final void startWifiRating()
    {
        // The Wi-Fi form opens only while the active network kind is Wi-Fi.
        if(CellUtils.getActiveNetworkKind() != TestSettings.wifi)
            DialogUtil.showMessage(R.string.NCQA_RATING_NO_WIFI_CONNECTION_MESSAGE, new Object[0]);
        else
            ((RateFragment)getParentBaseFragment()).selectNetwork(TestSettings.wifi);
    }

    @Override
    public String getLogTag()
    {
        return tag;
    }

    /**
     * The start page submits nothing, so it adds nothing to the record.
     */
    @Override
    protected void onRatingReady(DataRecord logsession)
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.ncqa_rate_frgmt_start, null);
        cellButton = (Button)view.findViewById(R.id.ncqa_rate_start_mBtnCell);
        wifiButton = (Button)view.findViewById(R.id.ncqa_rate_start_mBtnWiFi);
        GridView gridview = (GridView)view.findViewById(R.id.ncqa_rate_start_mIntroGrid);
        // The adapter reads the static iconMap below for its cell count and for which drawable
        // each cell shows.
        IntroGridAdapter adapter = new IntroGridAdapter(this);
        gridview.setAdapter(adapter);
        bindButtons();
        return view;
    }

    @Override
    public void onPause()
    {
        // When debug logging is on, the lifecycle method name is logged.
        if(BaseApplication.isDebugLogEnabled())
            Logger2.debug(tag, IoUtils.getCallerMethodName(1));
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(BaseApplication.isDebugLogEnabled())
        {
        	Logger2.debug(tag, IoUtils.getCallerMethodName(1));
        }
    }

    private final static String tag = RateStartFragment.class.getSimpleName();
    private Button cellButton;
    private Button wifiButton;
    // Drawable index per intro grid cell: 0 = rating bar background, 1 = rating bar progress.
    static final int[] iconMap = {
    	 0,1,1,1,1
    	,0,0,1,1,1
    	,0,0,0,1,1
    	,0,0,0,0,1
    	,0,0,0,0,0};

}
