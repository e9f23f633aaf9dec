/*
 * Runs a problem-report tab: spinners for problem, place and time, plus address and comment
 * fields, are saved as a record when sent. While the tab is selected, onTick repeats every 100 ms,
 * tracks connectivity and, after a short countdown, adds or removes an embedded map depending on
 * how much of it is scrolled into view. Map taps and the my-location button send a point through
 * requestGeocode, and results come back via onLookupResult into applyLookupAddress, which may
 * rewrite the address text. currentLocation is shared by these paths and by submitReport, and
 * canLeaveTab undoes what onTabSelected registers.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.solravik.floq.ui.R;

import java.util.regex.Pattern;

public class ProblemReportFragment extends BaseSelectFragment {

	/**
	 * Source of last-fix lookups; both this and mGeocoder deliver to locationCallback.
	 */
	private final PositionSink   mLocationProvider = new PositionSink      ();
	private final SensorLogger      reportSink       = new SensorLogger();
	private final PositionSink   mGeocoder         = new PositionSink      ();
	/**
	 * Posted on tab selection and re-posted by each onTick, so it forms a 100 ms loop until
	 * canLeaveTab cancels it.
	 */
	private final Runnable            refreshTask      = new RefreshRunnable(this);
	private final TypedArrayList   problemItems     = TypedArrayList.create(GeoAddress.class);
	/**
	 * Longitude is stored first and latitude second; zero means no point has been chosen yet.
	 */
	private final DoublePoint     currentLocation  = new DoublePoint();

	private final SnapshotVisitor   locationCallback = new LookupCallback(this);
	final PositionListener    gpsListener      = new GpsListener(this);

	private ScrollView          scrollView      ;
	private FrameLayout         mapFrame         ;
	private LinearLayout      contentLayout   ;
	private RelativeLayout mapLayout      ;
	TextView                         infoText        ;
	TextView                         scrollHint      ;

	private Spinner             problemSpinner  ;
	private ViewGroup           placeLayout     ;
	private Spinner             placeSpinner    ;
	private ViewGroup           timeLayout      ;
	private Spinner             timeSpinner     ;
	private ViewGroup           addressLayout   ;
	private TextView            addressText     ;
	private ViewGroup           commentLayout   ;
	private EditText            commentText     ;
	private Button                 sendButton      ;

	private Marker                mapMarker       ;
	private ProgressDialog        progressDialog  ;
	/**
	 * Non-null only while the map's location layer is active, as set by LocationSourceListener.
	 */
	LocationSource.OnLocationChangedListener gpsLocationSource;
	MapHostFragment         mapFragment     ;

	/**
	 * Set after a failed lookup so that repeated failures show only one error; a success clears
	 * it.
	 */
	private boolean           errorShown      ;
	private boolean            mapShown        ;
	/**
	 * Counted down on each tick, and the map check runs only when it reaches exactly zero.
	 */
	private int              pendingFrames   ;
	/**
	 * Last connectivity state seen by onTick; a change triggers a new location lookup.
	 */
	private boolean           online         ;

	// A name followed by whitespace and a number, e.g. a street with house number
	private static final Pattern NAME_NUMBER_PATTERN = Pattern.compile("[\\D]+[\\s]+[\\d]+");

	/**
	 * Creates the map fragment if needed and schedules ShowMapRunnable to attach it. mapShown is
	 * set at once, so the countdown check will not try to show the map a second time before the
	 * runnable runs.
	 */
	private void showMapFragment(int delay) {
		scrollHint.setVisibility(View.INVISIBLE);

		if (mapFragment == null) {
			mapFragment = new MapHostFragment(this);
		}

		postDelayed(delay, new ShowMapRunnable(this));

		mapShown = true;
	}

	/**
	 * Feeds a fix to the map's location layer when active. It fills currentLocation only while
	 * that is still zero, so a point picked on the map or geocoded is not overwritten by later GPS
	 * fixes.
	 */
	void updateLocation(LocationFix fix) {

		if (gpsLocationSource != null) {
			gpsLocationSource.onLocationChanged(fix.getLocation());
		}

		if (currentLocation.isZero()) {
			currentLocation.set(fix.getLocation().getLongitude(), fix.getLocation().getLatitude());
		}
	}

	/**
	 * Looks up every form view, fills the three spinners and wires selection and send handling.
	 * The call to resetForm at the end sets the initial enabled state of the sections.
	 */
	private void bindViews(View layout) {

		scrollView     = (ScrollView         )layout.findViewById(R.id.ncqa_prbl_info_mLayScrl);
		mapLayout      = (RelativeLayout)layout.findViewById(R.id.ncqa_prbl_info_mLayMap);
		contentLayout = (LinearLayout    )layout.findViewById(R.id.ncqa_prbl_info_mLayLin);
		mapFrame       = (FrameLayout      )layout.findViewById(R.id.ncqa_prbl_info_mFrmMap);

		problemSpinner = (Spinner          )layout.findViewById(R.id.ncqa_prbl_info_mSpnPrbl);
		placeLayout    = (ViewGroup        )layout.findViewById(R.id.ncqa_prbl_info_mLayPlace);
		placeSpinner   = (Spinner          )layout.findViewById(R.id.ncqa_prbl_info_mSpnPlace);
		timeLayout     = (ViewGroup        )layout.findViewById(R.id.ncqa_prbl_info_mLayTime);
		timeSpinner    = (Spinner          )layout.findViewById(R.id.ncqa_prbl_info_mSpnTime);
		addressLayout  = (ViewGroup        )layout.findViewById(R.id.ncqa_prbl_info_mLayAddr);
		addressText    = (TextView         )layout.findViewById(R.id.ncqa_prbl_info_mEdtAddr);
		commentLayout  = (ViewGroup        )layout.findViewById(R.id.ncqa_prbl_info_mLayComm);
		commentText    = (EditText         )layout.findViewById(R.id.ncqa_prbl_info_mEdtComm);
		sendButton     = (Button           )layout.findViewById(R.id.ncqa_prbl_info_mBtnSend);
		
		infoText     = (TextView)layout.findViewById(R.id.ncqa_prbl_info_mInfoTxt        );
		scrollHint = (TextView   )layout.findViewById(R.id.ncqa_prbl_info_mTxtScrollHint);

		SelectionListener selectionListener = new SelectionListener(this);

		problemSpinner.setAdapter(new ProblemTypeAdapter(this));
		problemSpinner.setOnItemSelectedListener(selectionListener);

		placeSpinner.setAdapter(new NetworkTypeAdapter(this));
		placeSpinner.setOnItemSelectedListener(selectionListener);

		// The time spinner lists the ReportTime entries in order, so submitReport can map the
		// selected position back to an entry.
		final StringTuple texts = StringUtils.toStringList(ReportTime.getEntries());

		android.widget.ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, texts.toArray());
		timeAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		timeSpinner.setAdapter(timeAdapter);
		timeSpinner.setSelection(0);

		sendButton.setOnClickListener(new SendClickListener(this));

		resetForm();
	}

	/**
	 * With exactly one result and an empty field, that result is taken. Otherwise the first comma-
	 * or semicolon-separated part of the typed text is compared against the result's streets.
	 */
	private void applyLookupAddress(Tuple<GeoAddress> result) {
		// Clears any hint left from before, so the field's content or its emptiness is what shows.
		addressText.setHint(null);

		if (result.size() == 1 && addressText.getText().length() == 0) {
			currentLocation.copyFrom(result.first().getPoint());
			addressText.setText(result.first().toString());
		} else {
			final StringTuple names = StringUtils.split(addressText.getEditableText().toString(), ",;");

			if (!names.isEmpty()) {
				String text = names.first();

				// Drops a trailing house number before comparing, e.g. "Main Street 12" becomes
				// "Main Street"; text with no number such as "Main Street" does not match and
				// stays as it is.
				if (NAME_NUMBER_PATTERN.matcher(text).matches()) {
					text = text.substring(0, StringUtils.lastIndexOfAny(text, " \t\n\f\r")).trim();
				}

				// Leave the text as it is when it already names a known candidate
				for (GeoAddress candidate : result) {
					String current = candidate.getStreet();

					if (IoUtils.isEmpty(current)) {
						continue;
					}

					if (NAME_NUMBER_PATTERN.matcher(current).matches()) {
						current = current.substring(0, StringUtils.lastIndexOfAny(current, " \t\n\f\r")).trim();
					}

					if (text.equals(current)) {
						return;
					}
				}

				// Runs of whitespace turn into dashes, e.g. "Main Street" becomes "Main-Street",
				// which is then matched case-insensitively against the start of each street.
				final String dashed = text.replaceAll("[\\s]+", "-");

				// Otherwise take the spelling of the first candidate starting with the typed text
				for (GeoAddress candidate : result) {
					String current = candidate.getStreet();

					if (IoUtils.isEmpty(current)) {
						continue;
					}

					// Streets shorter than the typed prefix are skipped so that the following
					// substring cannot go out of range.
					if (current.length() < dashed.length()) {
						continue;
					}

					current = current.substring(0, dashed.length());

					if (current.equalsIgnoreCase(dashed)) {
						// Keeps whatever followed the matched part: with "Main Street 12, Town"
						// and candidate "main-street 12", the field becomes "main-street 12, Town"
						// and the candidate's point is used.
						final String suffix = addressText.getText().toString().substring(text.length());
						addressText.setText(current + suffix);
						currentLocation.copyFrom(candidate.getPoint());
						return;
					}
				}
			}
		}
	}

	/**
	 * Handles both geocoder and last-fix outcomes: exactly one of results and lookupException is
	 * expected to be non-null. While the fragment is hidden, the outcome is dropped, and the
	 * progress dialog is left open.
	 */
	void onLookupResult(final Tuple results, final LocationException lookupException) {

		// Lookups may finish on a worker thread, so the call is re-posted to run again on the main
		// thread before any view is touched.
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			post(new ResultUiRunnable(this, results, lookupException));
			return;
		}

		if (!isHidden()) {

			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (lookupException == null) {
				errorShown = false;
				applyLookupAddress(results);
			} else {

				if (!errorShown) {
					DialogUtil.showError(lookupException.getMessage());
				}

				errorShown = true;
			}
		}
	}

	/**
	 * Clears the address and cancels any lookup still running. A null point resets currentLocation
	 * to zero, so the next GPS fix fills it again.
	 */
	private void requestGeocode(DoublePoint point) {
		final Activity activity = getActivity();

		try {
			addressText.setText("");
			mGeocoder.cancel();

			if (point == null) {
				currentLocation.setZero();
			} else {
				// Only when the geocoder accepts the request is the point stored and a progress
				// dialog shown; onLookupResult dismisses that dialog.
				if (mGeocoder.request(point)) {
					currentLocation.copyFrom(point);
					progressDialog = ProgressDialog.show(activity, "", activity.getText(R.string.NCQA_PROBLEM_REPORT_LOCATION_GEOCODING_UPDATING_ADDRESS));
				}
			}
		} catch (Throwable t) {
			DialogUtil.showError(t.getMessage());
		}
	}

	/**
	 * Replaces any earlier marker with a pin at the tapped point and asks for its address. This
	 * needs the map fragment to be attached.
	 */
	void placeMarker(LatLng location) {
		final GoogleMap    map    = mapFragment.getMapInstance();
		final BitmapDescriptor icon  ;

		if (mapMarker != null) {
			mapMarker.remove();
			mapMarker = null;
		}

		icon = BitmapDescriptorFactory.fromResource(R.drawable.ncqa_icn_pin_loc);

		MarkerOptions options = new MarkerOptions();
		options.a(location);
		options.a(icon);

		mapMarker = map.addMarker(options);
		requestGeocode(new DoublePoint(location.c, location.b));
	}

	/**
	 * Only while this tab is showing, stretches the map area to fill the scroll view below its top
	 * edge, as long as that gap is over 250 dp. For example, at density 2, with height 1600 and
	 * top 900, the gap of 700 px exceeds 500, so the map becomes 700 px high.
	 */
	final void adjustMapHeight() {
		if (isCurrentTab()) {
			final int top    = mapLayout.getTop();
			final int height = scrollView.getHeight();
			final int mapHeight = height - top;

			if (mapHeight > 250 * BaseApplication.getDensity()) {
				mapLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mapHeight));
			}
		}
	}

	private void checkGpsAccuracy() {

		final LocationTracker tracker = LocationTracker.getInstance();

		if (!tracker.hasRealFix()) {
			DialogUtil.showToast(R.string.NCQA_PROBLEM_REPORT_GPS_INV_TOAST);
		} else {
			final LocationFix  fix  = tracker.getLastFix();
			final float     accuracy = fix.getLocation().getAccuracy();

			final long delta = Math.abs(fix.getLocation().getTime() - System.currentTimeMillis());

			// A fix counts as poor when it is more than 10 s old, its accuracy radius is above
			// 100, or it has an accuracy of 0, which Android reports when a fix has no accuracy.
			if (delta > 10000 || accuracy > 100 || accuracy == 0) {
				DialogUtil.showToast(R.string.NCQA_PROBLEM_REPORT_GPS_BAD_TOAST);
			}
		}
	}

	/**
	 * Does nothing while GPS is on. For the no_netw and data_none problem kinds it asks, through a
	 * yes/no dialog, whether to enable GPS; any other kind only gets a toast.
	 */
	final void checkGpsEnabled() {

		final LocationTracker tracker = LocationTracker.getInstance();

		if (!tracker.isGpsEnabled()) {
			switch ((ProblemKind)problemSpinner.getSelectedItem()) {
			case no_netw  :
			case data_none:
				DialogUtil.showDialog(R.string.NCQA_PROBLEM_REPORT_GPS_OFF_TITLE, MenuIcons.iconInfo, R.string.NCQA_PROBLEM_REPORT_GPS_OFF_MESSAGE, new GpsOffDialog(this, ButtonKind.yesNo));
				break;
			default:
				DialogUtil.showToast(R.string.NCQA_PROBLEM_REPORT_GPS_OFF_TOAST);
				break;
			}
		}
	}

	/**
	 * Opens the location settings with a callback that runs checkGpsEnabled again.
	 */
	final void scheduleGpsCheck() {
		SettingsIntents.openLocationSettings(new GpsCheckRunnable(this));
	}

	/**
	 * Sizes the map frame to the visible height, which can be zero or negative when the map is
	 * scrolled out of view.
	 */
	final void resizeMapFrame() {
		final int mapHeight = getVisibleMapHeight();

		mapFrame.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mapHeight));
	}

	/**
	 * Called on every scroll change: hides the info text, removes the map and resets the countdown
	 * to 5. Continued scrolling keeps resetting it, so the map comes back only after the sixth
	 * tick without a scroll, about 600 ms.
	 */
	final void resetMapState() {
		infoText.clearAnimation();
		infoText.setVisibility(View.INVISIBLE);
		scrollHint.setVisibility(View.VISIBLE);

		if (mapFragment != null) {
			getFragmentManager().beginTransaction().remove(mapFragment).commit();
			mapFragment = null;
		}

		mapShown     = false;
		pendingFrames = 5;
	}

	// Height of the map area that lies within the visible part of the scroll view
	final int getVisibleMapHeight() {
		// The content below the viewport is taken off the map's height. For example, viewport 1000
		// plus scroll 200 gives 1200; content 1500 leaves 300 hidden; a 600 px map then shows 300.
		final int shown = scrollView.getHeight()  + scrollView.getScrollY()              ;
		final int hidden = contentLayout.getHeight() - shown                   ;
		final int height = mapLayout.getHeight() - hidden;
		return height;
	}

	/**
	 * Configures the attached map with compass and my-location button but no zoom controls, links
	 * it to the location tracker and handles taps. It then centres on the tracker's last fix at
	 * zoom 15.
	 */
	final void setupMap() {

		final GoogleMap    map      = mapFragment.getMapInstance();
		final UiSettings settings = map    .getUiSettings();

		// Type 1 is the Maps API's normal road map.
		map.setMapType  (1);
		settings.setZoomControlsEnabled (false);
		settings.setMyLocationButtonEnabled(true );
		settings.setCompassEnabled(true);
		map.setMyLocationEnabled(true);

		map.setLocationSource(new LocationSourceListener(this));
		map.moveCamera(CameraUpdateFactory.zoomTo(15));

		map.setOnMapClickListener(new MapClickListener(this));

		map.setOnMyLocationButtonClickListener(new MyLocationButtonListener(this));

		final Location location = LocationTracker.getInstance().getLastFix().getLocation();
		map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
	}

	/**
	 * One step of the tab's loop, re-posting itself every 100 ms. A connectivity change starts a
	 * new location lookup before the map visibility check runs.
	 */
	final void onTick() {

		final boolean isOnline = CellUtils.isConnected();

		if (isOnline != online) {
			online = isOnline;
			refreshLocation();
		}

		updateMapVisibility();

		postDelayed(100, refreshTask);
	}

	/**
	 * Replays a result the provider already has. Otherwise it asks for the last fix, and if the
	 * provider refuses, seeds the tracker's last fix and asks once more.
	 */
	final void refreshLocation() {
		if (mLocationProvider.getResult() != null) {
			onLookupResult(mLocationProvider.getResult(), null);
		} else {
			try {

				if (!mLocationProvider.requestLastFix()) {
					LocationTracker.getInstance().seedLastFix();
					mLocationProvider.requestLastFix();
				}

			} catch (Throwable t) {
				DialogUtil.showError(t.getMessage());
			}
		}
	}

	// Runs once the frame countdown ends: shows or hides the map depending on its visible height
	private void updateMapVisibility() {
		// The field starts at 0, so the first tick checks at once. After reset to 5 the check runs
		// on the sixth tick, when the post-decrement sees 0, and then stays below zero until the
		// next reset.
		if (pendingFrames-- == 0) {
			final float density = BaseApplication.getDensity();
			final int mapHeight = getVisibleMapHeight();

			if (mapShown) {
				// The limit is 150 dp, e.g. 300 px at density 2; a shown map below it is removed,
				// otherwise its frame is resized.
				if (mapHeight < 150 * density) {
					getFragmentManager().beginTransaction().remove(mapFragment).commit();
					mapShown = false;
				} else {
					resizeMapFrame();
				}
			} else if (mapHeight >= 150 * density) {
				showMapFragment(0);
			}
		}
	}

	/**
	 * Drops the marker and geocodes the map's own my-location point. Without such a point,
	 * requestGeocode(null) clears the chosen location instead.
	 */
	final void useCurrentLocation() {
		final GoogleMap    map      = mapFragment.getMapInstance();

		if (mapMarker != null) {
			mapMarker.remove();
			mapMarker = null;
		}

		final Location location = map.getMyLocation();

		if (location == null) {
			requestGeocode(null);
		} else {
			requestGeocode(new DoublePoint(location.getLongitude(), location.getLatitude()));
		}
	}

	/**
	 * Submits straight away with a real fix; otherwise a dialog offers to continue anyway, retry
	 * this check, or open settings.
	 */
	final void checkLocationAndSubmit() {

		if (LocationTracker.getInstance().hasRealFix()) {
			submitReport();
		} else {
			DialogUtil.showDialog(R.string.NCQA_SPEEDTEST_NO_LOCATION_TITLE, MenuIcons.iconInfo, R.string.NCQA_SPEEDTEST_NO_LOCATION_MESSAGE, new SpeedTestNoLocationDialog(this, ButtonKind.yesNoCancel));
		}
	}

	/**
	 * Builds a record from the form and currentLocation and saves it; only a successful save adds
	 * a row to ProblemTable and shows the thanks message. The form is reset either way.
	 */
	final void submitReport() {
		// The logger is stopped while its data is handed to the problem section and restarted once
		// the form is reset.
		reportSink.stop();

		final ProblemKind problem    = (ProblemKind)problemSpinner.getSelectedItem();
		final PlaceType place        = (PlaceType       )placeSpinner  .getSelectedItem();
		final DataRecord record       = DataUploader.getInstance().createRecord(place, true);
		final ProblemSection   prblSection = new ProblemSection(reportSink);

		final ReportTime time = (ReportTime) ReportTime.getEntries().get(timeSpinner.getSelectedItemPosition());

		final GeoAddress location = GeoAddress.parse(currentLocation, addressText.getEditableText().toString());

		prblSection.setProblem(problem, time.durationMs, location, commentText.getEditableText().toString());
		prblSection.writeTo(record );

		if (DataUploader.getInstance().saveRecord(record)) {
			ProblemTable.insert(prblSection, place);
			DialogUtil.showMessage(R.string.NCQA_PROBLEM_REPORT_THANK_YOU_MESSAGE);
		}

		resetForm();

		reportSink.start();
	}

	@Override
	public String getLogTag() {
		return "NCQAuiPrblFragment";
	}

	@Override
	public String getTitle() {
		return ResourceUtils.getString(R.string.NCQA_PROBLEM_REPORT_TOP_BAR_TITLE);
	}

	@Override
	public Drawable getTabIcon() {
		return ResourceUtils.getDrawable(R.drawable.ncqa_icn_problem);
	}

	/**
	 * Prepares the tab each time it becomes current: shows the map after 100 ms if enough of it is
	 * visible, and replaces any earlier scroll listener so that only one stays registered. It
	 * starts the logger, the tick loop, lookup listeners and layout fitting, and warns about a
	 * poor GPS fix.
	 */
	@Override
	protected void onTabSelected() {
		final float mapHeight = 150 * BaseApplication.getDensity();

		mapShown = false;

		if (getVisibleMapHeight() > mapHeight && mapFragment == null) {
			showMapFragment(100);
		}

		if (scrollListener != null) {
			scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
			scrollListener = null;
		}

		// Scroll tracking is only set up when the content and scroll view heights differ.
		if (contentLayout.getHeight() != scrollView.getHeight()) {
			scrollListener = new MapScrollListener(this, mapHeight);
			scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
		}

		reportSink.start();
		post(refreshTask);
		mLocationProvider.addListener(locationCallback);
		mGeocoder        .addListener(locationCallback);
		mapLayout   .getViewTreeObserver().addOnGlobalLayoutListener   (layoutListener);
		checkGpsAccuracy();
	}

	/**
	 * Position 0 in both spinners counts as nothing chosen. Place is enabled once a problem is
	 * picked; time, address, comment and send also need a place. Choosing both triggers the GPS
	 * check.
	 */
	public void updateSendEnabled() {
		final boolean hasProblem = problemSpinner.getSelectedItemPosition() > 0 && placeSpinner.getSelectedItemPosition() > 0;

		MenuUtils.setViewEnabled(placeLayout   , problemSpinner.getSelectedItemPosition() > 0);
		MenuUtils.setViewEnabled(timeLayout    , hasProblem                                     );
		MenuUtils.setViewEnabled(addressLayout , hasProblem                                     );
		MenuUtils.setViewEnabled(commentLayout , hasProblem                                     );

		sendButton.setEnabled(hasProblem);

		if (hasProblem) {
			checkGpsEnabled();
		}
	}

	/**
	 * Undoes every registration made in onTabSelected and removes the map; leaving is never
	 * refused.
	 */
	@Override
	protected boolean canLeaveTab() {
		reportSink.stop();
		mLocationProvider.removeListener(locationCallback);
		mGeocoder        .removeListener(locationCallback);
		cancelCallback(refreshTask                                                       );
		mapLayout   .getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);

		if (scrollListener != null) {
			scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
			scrollListener = null;
		}

		if (mapFragment != null) {
			getFragmentManager().beginTransaction().remove(mapFragment).commit();
			mapFragment = null;
		}

		return true;
	}
	
	/**
	 * Puts all spinners back to position 0 and clears the comment, which also disables the
	 * dependent sections; the address text is left alone.
	 */
	public void resetForm() {
		problemSpinner.setSelection(0);
		placeSpinner  .setSelection(0);
		timeSpinner   .setSelection(0);
		commentText   .setText     ("");
		updateSendEnabled();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Starts a last-fix lookup early; any failure here is ignored.
			mLocationProvider.requestLastFix();
		} catch (Throwable t) {}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (BaseApplication.isDebugLogEnabled()) {
			Logger2.debug(getLogTag(), IoUtils.getCallerMethodName(1));
		}

		// Inflates with no parent, so the layout's root layout parameters are not applied from a
		// container.
		final View layout = inflater.inflate(R.layout.ncqa_prbl_frgmt, null);

		bindViews(layout);

		return layout;
	}

	/**
	 * The map fragment is removed on pause and created again by onTabSelected on resume.
	 */
	@Override
	public void onPause() {
		if (mapFragment != null) {
			getFragmentManager().beginTransaction().remove(mapFragment).commit();
			mapFragment = null;
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (isCurrentTab()) {
			onTabSelected();
		}
	}
	
	private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutChangeListener(this);

	private ViewTreeObserver.OnScrollChangedListener scrollListener;
}
