package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import de.solravik.floq.ui.R;
import de.solravik.floq.ui.tst.NCQAuiResultBar;

import java.util.Random;

/**
 * Shows the latest test results and lets the user rate them.
 */
public final class RateFragment2 extends BaseTestTabFragment implements SessionListener {

	/**
	 * Time window before a changed rating is sent.
	 */
	private static final long TIME_WINDOW_STANDARD 		= 5000;
	
	/**
	 * Remaining time below which the rating is sent.
	 */
	private static final long TIME_CHUNK_STANDARD 		= 100;
	
	/**
	 * Indicates when the <em>Thank you</em> message has been shown. 
	 */
	private boolean thankShown;
	
	/**
	 * Set to now + 5000 - 100 ms, the point at which the countdown sends the rating.
	 */
	private long deadline;
	
	/**
	 * Indicates whether result panel is currently expanded.
	 */
	boolean	expanded;

	/**
	 * Last registered rating value.  
	 */
	private float	lastRating;

	/**
	 * The submenu used for sharing actions.
	 */
	private SubMenu	shareMenu;

	/**
	 * Test button.
	 */
	private Button	testButton;
	
	/**
	 * Rating panel.
	 */	
	private RatingBar	ratingBar;
	
	private TextView ratingText;
	
	/**
	 * Ping panel.
	 */
	private ImageView	pingIcon;
	private NCQAuiResultBar	pingBar;
	private TextView	pingValue;
	
	/**
	 * Download panel.
	 */
	private ImageView	downloadIcon;
	private NCQAuiResultBar	downloadBar;
	private TextView	downloadValue;
	
	/**
	 * Upload panel.
	 */	
	private ImageView	uploadIcon;
	private NCQAuiResultBar	uploadBar;
	private TextView	uploadValue;
		
	/**
	 * Start time of the test
	 */
	private long testStartTime;

	/**
	 * Intro text.
	 */
	private TextView	infoText;

	/**
	 * Scroller.
	 */
	ScrollView	scrollView;

	/**
	 * Summary panel.
	 */
	private LinearLayout	resultsContainer;
	
	/**
	 * Callback for refreshing the rating countdown.
	 */
	private final Runnable hideRunnable = new HideRunnable(this);

	/**
	 * Upload values are formatted with downloadModel too, so both rates share one format.
	 */
	private final UnitFormatter pingModel = new DurationFormatter();

	private final UnitFormatter downloadModel = new RateFormatter();

	private final TestListener stateListener	= new RateStateListener(this);

	
	private static final String TAG = RateFragment2.class.getSimpleName();


	/**
	 * Requests update on <em>ping</em> panel.
	 * 
	 * @param controller	the controller
	 * @param summary			the summarized result (latest test execution)
	 */
	private void showPing(TestController controller, TestRecord summary) {

		final ManagedTask 	task = controller.getTest(TestType.ping);
		final double 				rate = summary.getPing();
		final TestSettings	settings = summary.getSettings();
		
		final ResultViewModel model = LoadRateController.pickRate(task, rate, settings);
		
		
		pingValue.setText(pingModel.format(rate));
		
		pingIcon.setImageDrawable(model.getIcon());
		
		pingBar.setResult(task, rate, settings);
	}

	private void bindViews(View view) {
		
		final ImageView bgImv 				= (ImageView) view.findViewById(R.id.ncqa_test_rate_bgImv);
		this.ratingBar 								= (RatingBar) view.findViewById(R.id.ncqa_test_rate_mRbarRate);
		this.ratingText  							= (TextView) view.findViewById(R.id.ncqa_test_rate_mTxtRate);
		this.testButton  							= (Button) view.findViewById(R.id.ncqa_test_rate_mBtnTest);

		this.pingIcon  				= (ImageView) view.findViewById(R.id.ncqa_test_rate_mImgPing);
		this.pingBar  				= (NCQAuiResultBar) view.findViewById(R.id.ncqa_test_rate_mResBarPing);
		this.pingValue 				= (TextView) view.findViewById(R.id.ncqa_test_rate_value_mTxtPing);

		this.downloadIcon 		= (ImageView) view.findViewById(R.id.ncqa_test_rate_mImgDL);
		this.downloadBar 				= (NCQAuiResultBar) view.findViewById(R.id.ncqa_test_rate_mResBarDL);
		this.downloadValue 		= (TextView) view.findViewById(R.id.ncqa_test_rate_value_mTxtDL);

		this.uploadIcon 			= (ImageView) view.findViewById(R.id.ncqa_test_rate_mImgUL);
		this.uploadBar 					= (NCQAuiResultBar) view.findViewById(R.id.ncqa_test_rate_mResBarUL);
		this.uploadValue 				= (TextView) view.findViewById(R.id.ncqa_test_rate_value_mTxtUL);

		
		this.infoText					= (TextView) view.findViewById(R.id.ncqa_test_rate_mTxtInfo);
		
		this.expanded							= false;
		this.resultsContainer			= (LinearLayout) view.findViewById(R.id.ncqa_test_rate_mLlInfo);

		this.scrollView						= (ScrollView) view.findViewById(R.id.ncqa_test_rate_mScrView);
		
		// ImageView.setAlpha(int) takes 0 to 255, so 7 leaves the background at about 3% opacity.
		bgImv.setAlpha(7);
		this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener3(this));
		this.testButton.setOnClickListener(new RateTestClickAction(this));
		
		final ResultsToggleListener toggleListener = new ResultsToggleListener(this);
		this.pingBar.setOnClickListener(toggleListener);
		this.pingIcon.setOnClickListener(toggleListener);
		this.pingValue.setOnClickListener(toggleListener);

		this.downloadBar.setOnClickListener(toggleListener);
		this.downloadIcon.setOnClickListener(toggleListener);
		this.downloadValue.setOnClickListener(toggleListener);

		this.uploadBar.setOnClickListener(toggleListener);
		this.uploadIcon.setOnClickListener(toggleListener);
		this.uploadValue.setOnClickListener(toggleListener);
		this.infoText.setOnClickListener(toggleListener);
		this.resultsContainer.setOnClickListener(toggleListener);
		
		StringBuilder msg = new StringBuilder(1000);
		msg.append(getString(R.string.NCQA_SPEEDTEST_RATE_PERFORMANCE_TEXT)).append('\n');
		this.ratingText.setText(msg);
		
		
	}

	/**
	 * Shows or hides the results panel.
	 * 
	 * @param toggle	{@code true} to expand, {@code false} to minimize
	 * 
	 */
	final void setResultsShown(boolean toggle) {

		// true shows the results and hides the intro; false does the opposite.
		infoText.setVisibility(toggle ? View.GONE : View.VISIBLE);
		resultsContainer.setVisibility(toggle ? View.VISIBLE : View.GONE);
		if (!toggle) {
			// Posted so the scroll runs after layout has applied the new visibility.
			scrollView.post(new ScrollToBottomRunnable(this));
		}
		// expanded ends as the opposite of toggle. ResultsToggleListener passes it back in, so
		// each click flips the panel. Starting from false, the first click hides the results.
		expanded = !toggle;
		
	}
	
	/**
	 * Shares the latest results.
	 *  
	 * @param terse		{@code true} for short message, {@code false} for full information
	 * 
	 * @return 	{@code true} to indicate that the event was processed
	 */
	final boolean share(boolean terse) {

		// The assert checks only when assertions are enabled; otherwise a null summary is passed
		// on to ShareHelper.
		TestRecord summary = TestStore.findLatest();
		
		// at this point there must be results
		assert summary != null;
	
		ShareHelper.share(this, summary, terse);
		
		return true;
	}
	
	/**
	 * Requests update on <em>download</em> panel.
	 * 
	 * @param controller	the controller
	 * @param details			the detailed result (latest test execution)
	 */
	private void showDownload(TestController controller, TestRecord details) {

		final ManagedTask 	task = controller.getTest(TestType.download);
		final double 				rate = details.getDownload();
		final TestSettings	settings = details.getSettings();
		
		final ResultViewModel model = LoadRateController.pickRate(task, rate, settings);
		
		downloadValue.setText(this.downloadModel.format(rate));
		
		downloadIcon.setImageDrawable(model.getIcon());
		
		downloadBar.setResult(task, rate, settings);
	}

	/**
	 * Requests update on <em>upload</em> panel.
	 * 
	 * @param controller	the controller
	 * @param details			the detailed result (latest test execution)
	 */
	private void showUpload(TestController controller, TestRecord details) {

		final ManagedTask 	task = controller.getTest(TestType.upload);
		final double 				rate = details.getUpload();
		final TestSettings	settings = details.getSettings();
		
		final ResultViewModel model = LoadRateController.pickRate(task, rate, settings);
		
		uploadValue.setText(this.downloadModel.format(rate));
		
		uploadIcon.setImageDrawable(model.getIcon());
		
		uploadBar.setResult(task, rate, settings);
	}

	final void scheduleHide() {
		
		// Removes any pending countdown first so only one runs, and each rating change restarts
		// the window.
		cancelCallback(this.hideRunnable);
  	deadline = System.currentTimeMillis() + TIME_WINDOW_STANDARD - TIME_CHUNK_STANDARD;
		updateRatingText();
		
	}

	final void updateRatingText() {
	
		final float rating = this.ratingBar.getRating();
		// With no rating, or one already sent, only the prompt is shown and nothing is reposted.
		// This stops the countdown loop.
		if (rating <= 0 || rating == this.lastRating) {
			StringBuilder msg = new StringBuilder(1000);
			msg.append(getString(R.string.NCQA_SPEEDTEST_RATE_PERFORMANCE_TEXT)).append('\n');
			this.ratingText.setText(msg);
		} else {
	  	// Example: 4900 ms left shows 5, and 950 ms shows 1. The count is whole seconds rounded
	  	// down, plus one.
	  	final long timeout = deadline - System.currentTimeMillis();
			if (timeout > TIME_CHUNK_STANDARD) {
				
				StringBuilder msg = new StringBuilder(1000);
				msg.append(getString(R.string.NCQA_SPEEDTEST_RATE_PERFORMANCE_TEXT)).append('\n')
				.append(	getString(R.string.NCQA_SPEEDTEST_RATE_PERFORMANCE_TEXT2, (timeout / 1000) + 1)  );
				this.ratingText.setText(msg);
				
				// Polls every 200 ms until 100 ms or less remain, so the rating goes out about 4.9
				// s after the last change.
				postDelayed(200, this.hideRunnable);
				
		  	
			} else {
				sendRating();
			}
		}
	}

	
	/**
	 * Called from the state listener's onCleanup. The posted runnable asks the parent to show the
	 * test fragment and does not send the rating.
	 */
	final void submitRating() {

		// delayed by posting a runnable instead of running from the event handler
		post(new SubmitRatingRunnable(this));
		
	}

	/*
	 * Submits current rating for further processing.
	 */
	private void sendRating() {
		
		// Stops the countdown so a later tick cannot send the same rating again.
		cancelCallback(this.hideRunnable);
		
		StringBuilder msg = new StringBuilder(1000);
		msg.append(getString(R.string.NCQA_SPEEDTEST_RATE_PERFORMANCE_TEXT)).append('\n');
		this.ratingText.setText(msg);
		
		final float rating = this.ratingBar.getRating();
		// A rating is sent only when it is above 0 and differs from the last one sent. Repeated
		// calls send nothing new.
		if (rating <= 0 || rating == this.lastRating) {
			// nothing to do!
		} else {
			
			final TestController controller = TestController.getInstance();
			// Also reached from onDestroy and refresh, not only when the countdown ends.
			final DataRecord	record = DataUploader.getInstance().createRecord(controller.getType(), true);
			
			// create measurement part
			new SpeedTestEvent(controller.getStartTime(), (int) rating).writeTo(record);
			
			// The thank-you message appears only if saving succeeds.
			if (DataUploader.getInstance().saveRecord(record)) {
				DialogUtil.showMessage(R.string.NCQA_SPEEDTEST_RATE_THANK_YOU_MESSAGE, new Object[0]);
			}
			
			// Recorded even if saving failed, so the same rating is not tried again.
			lastRating = rating;			
			
		}
		
	}

	@Override
	public String getLogTag() {
		return TAG;
	}
	
	/**
	 * Creates a dynamic menu.
	 * 
	 */
	@Override
	public void populateMenu(Menu menu) {
		
		// The submenu is kept in a field so its two items can be added below.
		this.shareMenu = MenuUtils.addSubMenuWithIcon(menu, R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE, 
																						ResourceUtils.getDrawable(R.drawable.fxa_menu_share_holo_light));
			
		// sub menu
		MenuUtils.addMenuItem(this.shareMenu, R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE_SHORT)
			.setOnMenuItemClickListener(new ShareShortClickListener(this));

		MenuUtils.addMenuItem(this.shareMenu, R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE_FULL)
			.setOnMenuItemClickListener(new ShareFullClickListener(this));
	
	}

	/**
	 * Occasionally shows a GPS hint or a thank-you message.
	 */
	void ensureHandler() {
		
		// nextInt(100) <= 50 hits 51 of 100 values, so about 51%. When GPS is off and this roll
		// misses, a second roll follows. That roll hits 11 of 100 values, about 11%.
		if (!(LocationTracker.getInstance().isGpsEnabled()) && new Random().nextInt(100) <= 50) {
			DialogUtil.showToast(R.string.NCQA_SPEEDTEST_NO_GPS2_TOAST, new Object[0]);
		} else if (new Random().nextInt(100) <= 10) {
			final int count = TestStore.count();
			// Shown at most once per fragment instance, and only when at least 3 tests are stored.
			if (count > 2 && !thankShown) {
				thankShown = true;
				DialogUtil.showToast(R.string.NCQA_SPEEDTEST_THANK_YOUR_SPEEDTEST_MESSAGE, count);
			}
		}
	}

	
	/**
	 * Checks whether the shown results are still stored.
	 * 
	 */
	boolean hasResults() {
		// Matches on the start time saved by showLatestResults.
		return TestStore.findById(this.testStartTime) != null;
	}

	/**
	 * Sends the current rating.
	 */
	void refresh() {
		sendRating();
	}

	/**
	 * Fills the view.
	 * 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if (BaseApplication.isDebugLogEnabled()) Logger2.debug(TAG, IoUtils.getCallerMethodName( 1));		
		
		// With a null parent, the layout parameters of the root in the layout file are not
		// applied.
		View view = inflater.inflate(R.layout.ncqa_test_frgmt_rate_new, null);

		bindViews(view);
		// Needs a stored latest record; its start time is read without a null check.
		showLatestResults();
		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Sends any pending rating before lastRating is cleared.
		sendRating();
		this.lastRating = 0F;
	}

	@Override
	public void onPause() {
		
		super.onPause();
		// Paired with addListener in onResume, so the listener is registered only while resumed.
		TestController.getInstance().removeListener(this.stateListener);
		
	}

	@Override
	public void onResume() {
	
		super.onResume();
		// A rating of 0 makes updateRatingText show only the prompt, so no countdown starts here.
		this.ratingBar.setRating(0F);	
		this.lastRating = 0F;
		
	  TestController.getInstance().addListener(this.stateListener);
		
	}
	
	/**
	 * Shows the results of the latest stored test.
	 * 
	 */
	private void showLatestResults() {
		
		final TestController controller = TestController.getInstance();
		final TestRecord summary = TestStore.findLatest();

		testStartTime = summary.getTime();
		
		showPing(controller, summary);
		showDownload(controller, summary);
		showUpload(controller, summary);
		
	}

};
