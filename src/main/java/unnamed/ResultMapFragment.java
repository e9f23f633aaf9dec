/*
 * Shows the parent's result entries as markers on a Google map and shows one selected entry in a
 * detail panel. The previous, next and share menu items step through the entries and share them.
 * onCreateView creates a ResultMapFragment2 holding this fragment, and onViewCreated puts it into
 * the map frame. initMap then binds the views, configures the map, adds the markers, fits the
 * camera and selects the initial entry, in that order. markerMap is index-aligned with the
 * parent's results, and selectedIndex, highlightMarker and testResult track the current selection.
 * refreshOverlay draws pairs of points and values from dataPair into a ground-overlay bitmap.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import de.solravik.floq.ui.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

public final class ResultMapFragment extends AbstractResultsPage implements ResultsPage {

	static final String TAG = ResultMapFragment.class.getSimpleName();
	/**
	 * Static, so a value saved in onPause outlives this instance and is read by fitCamera in the
	 * next one.
	 */
	private static final ZoomLayer zoomLayer = new ZoomLayer();
	/**
	 * Limits the random teaser in onResume to the first resume of this instance.
	 */
	private boolean firstResume = true;
	private SubMenu shareMenu;
	private MenuItem prevItem;
	private MenuItem nextItem;
	/**
	 * Set only by showTestDetails and cleared by selectItem when leaving an entry; the share
	 * submenu is enabled only while it is non-null.
	 */
	private TestRecord testResult = null;

	private View rootView;
	private ScrollView dataView;
	private LinearLayout contentLayout;
	private TextView infoText;
	/**
	 * Entry to show first, taken from the parent's tab index; a negative value means none, which
	 * makes fitCamera fit all markers.
	 */
	private int initialIndex;
	/**
	 * While this thread is alive, refreshOverlay defers its work to a WaitForThreadTask.
	 */
	Thread loaderThread = null;
	/**
	 * first holds a FloatPairList of points and second a FloatList of values with the same
	 * indices; refreshOverlay reads both.
	 */
	private Pair dataPair;
	private GroundOverlay previousOverlay;
	/**
	 * Each refresh moves overlay into previousOverlay, and a() is called on that old overlay at
	 * the start of the following refresh.
	 */
	private GroundOverlay overlay;
	boolean overlayEnabled;
	/**
	 * Set by fitCamera from the camera; refreshOverlay draws nothing while it is below 6.
	 */
	float zoomLevel;
	ResultMapFragment2 mapFragment;
	/**
	 * Receiver for fixes passed through dispatchEvent; while it is null, fixes are dropped.
	 */
	LocationSource.OnLocationChangedListener locationCallback;

	private Marker highlightMarker;
	private final UnitFormatter pingFormatter = new DurationFormatter();
	private final UnitFormatter speedFormatter = new RateFormatter();
	/**
	 * Holds one slot per result at the same index, with null for results that have no rating.
	 * Index lookups therefore stay valid for unrated entries.
	 */
	final TypedArrayList markerMap = TypedArrayList.create(Marker.class);
	/**
	 * Any negative value means nothing is selected. Integer.MIN_VALUE also differs from -1, so the
	 * first selectItem(-1) is not skipped as a repeat.
	 */
	private int selectedIndex = Integer.MIN_VALUE;
	final PositionListener positionListener = new ResultMapEventAdapter(this);

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void populateMenu(final Menu menu) {
		// The short item shares with simple=true through ShareItemClickListener, and the full item
		// shares with simple=false.
		shareMenu = MenuUtils.addSubMenuWithIcon(menu, R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE, ResourceUtils.getDrawable(R.drawable.fxa_menu_share_holo_light));
		MenuUtils.addMenuItem(shareMenu, R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE_SHORT).setOnMenuItemClickListener(new ShareItemClickListener(this));
		MenuUtils.addMenuItem(shareMenu, R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE_FULL).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				return shareResult(false);
			}
		});
		prevItem = MenuUtils.addMenuItemWithIcon(menu, R.string.NCQA_SPEEDTEST_RATE_MENU_PREV, ResourceUtils.getDrawable(R.drawable.ncqa_icn_arrow_previous));
		prevItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				return selectPrevious();
			}
		});
		final MenuItem nxtItm = MenuUtils.addMenuItemWithIcon(menu, R.string.NCQA_SPEEDTEST_RATE_MENU_NEXT, ResourceUtils.getDrawable(R.drawable.ncqa_icn_arrow_next));
		nextItem = nxtItm;
		nxtItm.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) { // go to the next test
				// result
				return selectNext();
			}
		});
		// Runs after prevItem and nextItem are assigned, because updateMenuState sets their
		// enabled state from the current selection.
		updateMenuState();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		selectedIndex = Integer.MIN_VALUE;
		initialIndex = ((ResultsFragment) getParentBaseFragment()).getTabIndex();
		// initialIndex is read first; when the parent has no result list, this fragment removes
		// itself instead of showing an empty map.
		if (((ResultsFragment) getParentBaseFragment()).getResults() == null) {
			getFragmentManager().beginTransaction().remove(this).commit();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle icicle) {
		if (BaseApplication.isDebugLogEnabled()) {
			Logger2.debug(TAG, IoUtils.getCallerMethodName(1));
		}
		rootView = inflater.inflate(R.layout.ncqa_res_frgmt_map, null);
		// Only created here; it is attached to the layout in onViewCreated, once the frame view
		// exists.
		mapFragment = new ResultMapFragment2(this);
		return rootView;
	}

	@Override
	public void onPause() {
		// Saves field c of the current CameraPosition into the static zoomLayer before pausing, so
		// fitCamera can reuse it.
		zoomLayer.zoomLevel.setValue(mapFragment.getMap().b().c);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (firstResume) {
			firstResume = false;
			int chance = 5;
			final Random random = new Random();
			// nextInt(100) yields 0 to 99, and the <= test passes for 0 to 5, so the teaser
			// appears in 6 of 100 cases.
			final int nextInt = random.nextInt(100);
			if (nextInt <= chance) {
				DialogUtil.showMessage(R.string.NCQA_RESULTS_COMMUNITY_TEASER, new Object[0]);
			}
		}
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getFragmentManager().beginTransaction().replace(R.id.ncqa_res_map_mMapFrame, mapFragment).commit();
	}

	void dispatchEvent(final LocationFix position) {
		// Reads the field once, so the null check and the call use the same reference.
		final LocationSource.OnLocationChangedListener dispatcher = locationCallback;
		if (dispatcher != null) {
			dispatcher.onLocationChanged(position.getLocation());
		}
	}

	private void addHeader(final LayoutInflater inflater, final int resId) {
		final View textView = inflater.inflate(R.layout.ncqa_res_frgmt_detail_header, null);
		// Adds the inner TextView found by id, not the inflated root view.
		final View header = textView.findViewById(R.id.ncqa_res_detail_mTxtHeader);
		((TextView) header).setText(resId);
		contentLayout.addView(header);
	}

	private void addIconRow(final LayoutInflater inflater, final int resId, final int mainRes, final CharSequence sub) {
		// When the drawable resolves to null, the icon slot is made INVISIBLE, so it keeps its
		// space and the rows stay aligned.
		addItem(inflater, View.INVISIBLE, ResourceUtils.getDrawable(resId), mainRes, sub);
	}

	private void addItem(final LayoutInflater inflater, final int iconVisibility, final Drawable image, final int mainRes, final CharSequence sub) {
		final View view = inflater.inflate(R.layout.ncqa_res_frgmt_detail_item, null);
		final TextView title = (TextView) view.findViewById(R.id.ncqa_res_detail_mTxtTitle);
		final TextView value = (TextView) view.findViewById(R.id.ncqa_res_detail_mTxtValue);
		final ImageView icon = (ImageView) view.findViewById(R.id.ncqa_res_detail_mIcnLeft);
		title.setText(mainRes);
		value.setText(sub);
		// iconVisibility only matters when no drawable is given; with a drawable, the icon keeps
		// its visibility from the layout.
		if (image != null) {
			icon.setImageDrawable(image);
		} else {
			icon.setVisibility(iconVisibility);
		}
		contentLayout.addView(view);
	}

	/**
	 * The left icon comes from a resource id and the right icon from a Drawable; showTestDetails
	 * passes the rating icon as the right one.
	 */
	private void addItemWithValues(final LayoutInflater inflater, final int resId, final Drawable icon, final int mainRes, final CharSequence sub1, final CharSequence sub2) {
		final View view = inflater.inflate(R.layout.ncqa_res_frgmt_detail_item2, null);
		final TextView title = (TextView) view.findViewById(R.id.ncqa_res_detail_mTxtTitle);
		final ImageView imgLeft = (ImageView) view.findViewById(R.id.ncqa_res_detail_mIcnLeft);
		final ImageView imgRight = (ImageView) view.findViewById(R.id.ncqa_res_detail_mIcnRight);
		final TextView value1 = (TextView) view.findViewById(R.id.ncqa_res_detail_mTxtVal1);
		final TextView value2 = (TextView) view.findViewById(R.id.ncqa_res_detail_mTxtVal2);
		title.setText(mainRes);
		value1.setText(sub1);
		value2.setText(sub2);
		imgLeft.setImageResource(resId);
		imgRight.setImageDrawable(icon);
		contentLayout.addView(view);
	}

	private void addPlainItem(final LayoutInflater inflater, final int mainRes, final CharSequence sub) {
		// GONE removes the icon slot entirely, unlike the INVISIBLE used by the icon rows.
		addItem(inflater, View.GONE, null, mainRes, sub);
	}

	private void addDrawableItem(final LayoutInflater inflater, final Drawable icon, final int mainRes, final CharSequence sub) {
		addItem(inflater, View.INVISIBLE, icon, mainRes, sub);
	}

	private void showProblemDetails(final DateFormat format, final ProblemRecord session) {
		final LayoutInflater inflater = getInflater();
		// Replaces whatever details were shown before; testResult is left untouched, so a test
		// shown just before stays shareable.
		contentLayout.removeAllViews();
		addHeader(inflater, R.string.NCQA_RESULT_DETAILS_SECTION_DATE_AND_PLACE);
		addIconRow(inflater, R.drawable.ncqa_icn_time, R.string.NCQA_RESULT_DETAILS_DATE_AND_TIME_TITLE, format.format(new Date(session.getTime())));
		addDrawableItem(inflater, session.getPlace().getIcon(), R.string.NCQA_RESULT_DETAILS_PLACE_TITLE, session.getPlace().getLabel());
		addHeader(inflater, R.string.NCQA_RESULT_DETAILS_PROBLEM_TITLE);
		addDrawableItem(inflater, session.getType().getIcon(), R.string.NCQA_RESULT_DETAILS_PROBLEM_TYPE_TITLE, session.getType().getTitle());
		// A null drawable with INVISIBLE leaves an empty icon slot, so the comment lines up with
		// the rows above it.
		addDrawableItem(inflater, null, R.string.NCQA_RESULT_DETAILS_PROBLEM_COMMENT_TITLE, session.getComm());
	}

	private void showTestDetails(final DateFormat format, final TestRecord session) {
		final LayoutInflater inflater = getInflater();
		contentLayout.removeAllViews();
		addHeader(inflater, R.string.NCQA_RESULT_DETAILS_SECTION_DATE_AND_TECHNOLOGY);
		addIconRow(inflater, R.drawable.ncqa_icn_time, R.string.NCQA_RESULT_DETAILS_DATE_AND_TIME_TITLE, format.format(new Date(session.getTimestamp())));
		addDrawableItem(inflater, session.getSettings().getIcon(), R.string.NCQA_RESULT_DETAILS_TECHNOLOGY_TITLE, session.getSettings().getName());
		addDrawableItem(inflater, session.getPlace().getIcon(), R.string.NCQA_RESULT_DETAILS_PLACE_TITLE, session.getPlace().getLabel());
		addHeader(inflater, R.string.NCQA_RESULT_DETAILS_SPEEDTEST_TITLE);
		// For each test, val1 is the average and val2 is the min (ping) or max (speed) value. val2
		// goes into the first value field and val1 into the second.
		String val1 = ResourceUtils.getString(R.string.NCQA_RESULT_DETAILS_ITEM_AVG, pingFormatter.format(session.getPing()));
		String val2 = ResourceUtils.getString(R.string.NCQA_RESULT_DETAILS_ITEM_MIN, pingFormatter.format(session.getBPing()));
		// The right-hand icon comes from the rating picked for the average value under the
		// session's settings.
		ResultViewModel rateController = LoadRateController.pickRateFor(TestType.ping, session.getPing(), session.getSettings());
		Drawable icon = rateController.getIcon();
		addItemWithValues(inflater, R.drawable.ncqa_icn_test_ping, icon, R.string.NCQA_GENERAL_PING_NAME, val2, val1);
		val1 = ResourceUtils.getString(R.string.NCQA_RESULT_DETAILS_ITEM_AVG, speedFormatter.format(session.getDownload()));
		val2 = ResourceUtils.getString(R.string.NCQA_RESULT_DETAILS_ITEM_MAX, speedFormatter.format(session.getBDownload()));
		rateController = LoadRateController.pickRateFor(TestType.download, session.getDownload(), session.getSettings());
		icon = rateController.getIcon();
		addItemWithValues(inflater, R.drawable.ncqa_icn_test_download, icon, R.string.NCQA_GENERAL_DOWNLOAD_NAME, val2, val1);
		val1 = ResourceUtils.getString(R.string.NCQA_RESULT_DETAILS_ITEM_AVG, speedFormatter.format(session.getUpload()));
		val2 = ResourceUtils.getString(R.string.NCQA_RESULT_DETAILS_ITEM_MAX, speedFormatter.format(session.getBUpload()));
		rateController = LoadRateController.pickRateFor(TestType.upload, session.getUpload(), session.getSettings());
		icon = rateController.getIcon();
		addItemWithValues(inflater, R.drawable.ncqa_icn_test_upload, icon, R.string.NCQA_GENERAL_UPLOAD_NAME, val2, val1);
		// The cell section is always added, with each line formatted by ShareHelper from the
		// network tuple; the Wi-Fi section is added only when isWifiValid accepts the record.
		final Tuple tuple = NetworkTable.query(session);
		addHeader(inflater, R.string.NCQA_RESULT_DETAILS_DATA_CELL00_TXT);
		addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_CELL01_PROV_TXT, ShareHelper.describeFirstItem(tuple));
		addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_CELL02_TECH_TXT, ShareHelper.joinNames(tuple));
		addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_CELL03_LEVL_TXT, ShareHelper.formatAverageLevels(tuple));
		addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_CELL04_MCCMNC_TXT, ShareHelper.formatChannelSpan(tuple));
		addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_CELL05_LACS_TXT, ShareHelper.joinSortedChannels(tuple));
		addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_CELL06_CELL_TXT, ShareHelper.joinSortedLevels(tuple));
		addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_CELL07_CELL_TXT, ShareHelper.joinSortedRanges(tuple));
		final WifiRecord wifi = WifiTable.findByTest(session);
		if (ShareHelper.isWifiValid(wifi)) {
			addHeader(inflater, R.string.NCQA_RESULT_DETAILS_DATA_WIFI00_TXT);
			addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_WIFI01_PROV_TXT, wifi.getSsid());
			addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_WIFI02_IPAD_TXT, ShareHelper.formatIpAddress(wifi));
			addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_WIFI03_LEVL_TXT, ShareHelper.formatLevels(wifi));
			addPlainItem(inflater, R.string.NCQA_RESULT_DETAILS_DATA_WIFI04_LSPD_TXT, ShareHelper.formatRanges(wifi));
		}
		// Assigned last, after all rows are built; updateMenuState then enables sharing.
		testResult = session;
	}

	private void configureMap(final GoogleMap map) {
		final UiSettings settings = map.d();
		map.a(1);
		settings.a(true);
		settings.d(true);
		settings.b(false);
		settings.e(false);
		map.a(true);
		settings.c(true);
		// Each listener and adapter receives this fragment, so events on the map call back into
		// its methods.
		map.a(new SessionCallback(this));
		map.a(new CameraChangeListener(this));
		map.a(new MarkerClickListener(this));
		map.a(new MapClickListener2(this));
		map.a(new EmptyInfoWindowAdapter(this));
	}

	boolean shareResult(final boolean simple) {
		// Only checked when assertions are enabled; otherwise ShareHelper receives whatever
		// testResult holds.
		assert testResult != null;
		ShareHelper.share(this, testResult, simple);
		// Returns true so the menu item click counts as handled.
		return true;
	}

	/** Moves the initial and the selected index by the given amount. */
	void shiftIndex(final int amount) {
		// Negative indices stay untouched, so "none selected" never becomes a valid index. For
		// example, with amount 1, selectedIndex 3 becomes 4 while MIN_VALUE stays MIN_VALUE.
		if (initialIndex >= 0) {
			initialIndex += amount;
		}
		if (selectedIndex >= 0) {
			selectedIndex += amount;
		}
		updateMenuState();
	}

	private void updateMenuState() {
		final boolean selected = selectedIndex >= 0;
		// With 5 markers, index 4 disables next and index 0 disables previous; with no selection,
		// next, previous and share are all disabled.
		MenuUtils.setItemEnabled(nextItem, 255, menuIconColor, selected && selectedIndex < (markerMap.length() - 1));
		MenuUtils.setItemEnabled(prevItem, 255, menuIconColor, selected && selectedIndex > 0);
		MenuUtils.setSubMenuEnabled(shareMenu, 255, menuIconColor, selected && testResult != null);
	}

	private static LatLng markerLatLng(final ResultEntry entry) {
		return new LatLng(entry.source.getLat(), entry.source.getLon());
	}

	private static LatLng toLatLng(final DoublePoint point) {
		// y is used as latitude and x as longitude, matching fitCamera, which adds the longitude
		// first to DoublePairList.
		return new LatLng(point.y, point.x);
	}

	void selectItem(final int newIndex) {
		// Reselecting the current index does nothing, which also keeps repeated clicks from moving
		// the camera again.
		if (newIndex == selectedIndex) {
			return;
		}
		// Undoes the previous selection: calls d() and a(false) on highlightMarker and a(true) and
		// c() on the old marker, then clears testResult.
		if (selectedIndex >= 0) {
			highlightMarker.d();
			highlightMarker.a(false);
			final Marker selectedMarker = (Marker) markerMap.get(selectedIndex);
			if (selectedMarker != null) {
				selectedMarker.a(true);
				selectedMarker.c();
			}
			testResult = null;
		}
		// A negative index means deselect. Otherwise the entry comes from the parent's result
		// list, which markerMap mirrors by index.
		final ResultEntry newItm = newIndex < 0 ? null : (ResultEntry) ((ResultsFragment) getParentBaseFragment()).getResults().get(newIndex);
		// Assigned before the details and menu are updated, since updateMenuState reads it.
		selectedIndex = newIndex;
		if (newItm == null) {
			dataView.setVisibility(View.GONE);
			updateMenuState();
		} else {
			final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
			dataView.setVisibility(View.VISIBLE);
			// An entry can have both a session and a summary. The problem details then replace the
			// test details, because each starts with removeAllViews, but testResult stays set.
			if (newItm.hasSession()) {
				showTestDetails(format, newItm.session);
			}
			if (newItm.hasSummary()) {
				showProblemDetails(format, newItm.summary);
			}
			dataView.invalidate();
			final Marker marker = (Marker) markerMap.get(selectedIndex);
			final GoogleMap map = mapFragment.getMap();
			// A null slot means the entry had no rating and got no marker. An info message is
			// shown, and when both fields of the camera target are 0.0, the camera moves to
			// LocationTracker's last fix.
			if (marker == null) {
				DialogUtil.showInfo(R.string.NCQA_RESULTS_MSG_SHOWITM_TXT, new Object[0]);
				final CameraPosition position = map.b();
				final LatLng target = position.b;
				if (target.b == 0.0 && target.c == 0.0) {
					final LocationFix model = LocationTracker.getInstance().getLastFix();
					final Location location = model.getLocation();
					final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
					map.b(CameraUpdateFactory.a(latLng));
				}
			} else {
				// Otherwise the entry's marker gets a(false), and highlightMarker is placed at
				// that marker's b() position and shown with a(true) and c(). The camera update is
				// built from the same position.
				marker.a(false);
				highlightMarker.a(true);
				highlightMarker.a(marker.b());
				highlightMarker.c();
				final CameraUpdate update = CameraUpdateFactory.a(marker.b());
				map.b(update);
			}
			updateMenuState();
		}
	}

	final boolean selectNext() {
		// Steps one entry forward, for example from 2 to 3; the menu only enables this while a
		// later marker exists.
		selectItem(selectedIndex + 1);
		return true;
	}

	final boolean selectPrevious() {
		selectItem(selectedIndex - 1);
		return true;
	}

	void refreshOverlay(final boolean hidden) {
		// While the loader runs, a progress dialog is shown and WaitForThreadTask calls
		// refreshOverlay(false) once the thread ends, so no overlay is drawn from partial data.
		if (loaderThread.isAlive()) {
			final ProgressDialog pd = ProgressDialog.show(getActivity(), "", getText(R.string.NCQA_RESULT_MAP_LOADING_MSG));
			new WaitForThreadTask(this, pd).execute();
			return;
		}
		// Calls a() on the overlay from two refreshes ago. With hidden set, it also does so on the
		// current overlay and drops it before the rotation.
		if (previousOverlay != null) {
			previousOverlay.a();
			previousOverlay = null;
		}
		if (hidden && overlay != null) {
			overlay.a();
			overlay = null;
		}
		previousOverlay = overlay;
		// The rotation above has already run, so even when zoomed out below 6, the last overlay is
		// handled by the next refresh.
		if (zoomLevel < 6.0F) {
			return;
		}
		final GoogleMap map = mapFragment.getMap();
		final Projection projection = map.e();
		final VisibleRegion region = projection.a();
		final LatLngBounds bounds = region.f;
		final BoundingBox box = new BoundingBox();
		// The two corners of the visible LatLngBounds give the BoundingBox used for point tests.
		// Projected to screen points, they give the bitmap's pixel width and height.
		box.set(bounds.c.c, bounds.c.b, bounds.b.c, bounds.b.b);
		box.normalize();
		final Point min = projection.a(bounds.c);
		final Point max = projection.a(bounds.b);
		final int width = Math.abs(max.x - min.x);
		final int height = Math.abs(max.y - min.y);
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		bitmap.eraseColor(Color.TRANSPARENT);
		Paint paint;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(6);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setAntiAlias(false);
		// Colour follows each group's mean value: at or above -90 green, below -90 yellow, below
		// -110 red. So -80 is green, -100 yellow and -115 red.
		paint.setColor(ColorPalette.GREEN);
		final Paint pm1 = new Paint(paint);
		pm1.setColor(ColorPalette.YELLOW);
		final Paint pm2 = new Paint(paint);
		pm2.setColor(ColorPalette.RED);
		final Pair pair = dataPair;
		final FloatPairList points = (FloatPairList) pair.first;
		final FloatList values = (FloatList) pair.second;
		FloatPoint p1 = new FloatPoint();
		final int size = points.size();
		// First pass: counts the points inside the visible box so the second pass can size its
		// groups.
		int max1 = 0;
		for (int os = 0; os < size; ++os) {
			p1 = points.getInto(os, p1);
			if (box.contains(p1)) {
				++max1;
			}
		}
		try {
			// draw the mean value of each group of visible points, about 1000 groups in total
			max1 = Math.max(1, max1 / 1000);
			int osCount = 0;
			double medianValue = 0;
			for (int os = 0, l1 = points.size(); os < l1; ++os) {
				p1 = points.getInto(os, p1);
				boolean accept = box.contains(p1);
				if (accept) {
					medianValue += values.get(os);
					++osCount;
					accept = osCount == max1;
				} else {
					// A point outside the box closes any partly filled group early, and that
					// group's mean is drawn at the outside point's projected position.
					accept = osCount > 0;
				}
				if (accept) {
					medianValue /= osCount;
					Paint champion = paint;
					if (medianValue < -110) {
						champion = pm2;
					} else if (medianValue < -90) {
						champion = pm1;
					}
					final LatLng l = new LatLng(p1.y, p1.x);
					final Point position = projection.a(l);
					canvas.drawPoint(position.x, position.y, champion);
					osCount = 0;
					medianValue = 0;
				}
			}
		} catch (final Throwable t) {
			// ignored, the overlay keeps what was drawn so far
		}
		// The bitmap is anchored at the centre of the visible bounds. The x span is converted with
		// degreesToKmAtLatitude at a coordinate of the centre, the y span with degreesToKm, and
		// both are multiplied by 1000 for options.a.
		final LatLng center = new LatLng((bounds.c.b + bounds.b.b) * 0.5,
				(bounds.c.c + bounds.b.c) * 0.5);
		final double xAlignmentDegrees = bounds.c.c - bounds.b.c;
		final double yAlignmentDegrees = bounds.c.b - bounds.b.b;
		final double xRadiusKm = CellUtils.degreesToKmAtLatitude(xAlignmentDegrees, center.b);
		final double yRadiusKm = CellUtils.degreesToKm(yAlignmentDegrees);
		final GroundOverlayOptions options = new GroundOverlayOptions();
		options.a(BitmapDescriptorFactory.a(bitmap));
		options.a(center, 1000 * (float) xRadiusKm, 1000 * (float) yRadiusKm);
		// Kept so the next refresh can move it into previousOverlay.
		overlay = map.a(options);
	}

	private void addMarkers(final GoogleMap map) {
		final BitmapDescriptor icon = BitmapDescriptorFactory.a(R.drawable.ncqa_icn_pin_loc);
		final BitmapDescriptor selectedIcon = BitmapDescriptorFactory.a(R.drawable.ncqa_icn_pin_loc_sel);
		MarkerOptions options = new MarkerOptions();
		// highlightMarker starts at (0, 0) with the selected pin and a(false), and selectItem
		// moves it onto each chosen marker. selectedIndex is reset because no marker is
		// highlighted yet.
		options.a(new LatLng(0.0, 0.0));
		options.a(selectedIcon);
		selectedIndex = Integer.MIN_VALUE;
		highlightMarker = map.a(options);
		highlightMarker.a(false);
		final TypedArrayList results = ((ResultsFragment) getParentBaseFragment()).getResults();
		// Rebuilt from scratch with one slot per result. For example, results [rated, unrated,
		// rated] give [marker, null, marker].
		markerMap.reset(true);
		markerMap.ensureCapacity(results.length());
		for (int i = 0; i < results.length(); i++) {
			final ResultEntry result = (ResultEntry) results.get(i);
			if (!result.hasRating()) {
				markerMap.add(null);
				continue;
			}
			options = new MarkerOptions();
			options.a(markerLatLng(result));
			options.a(icon);
			Marker marker = map.a(options);
			markerMap.add(marker);
		}
	}

	private void fitCamera(final GoogleMap map) {
		final TypedArrayList results = ((ResultsFragment) getParentBaseFragment()).getResults();
		final int zoom = (int) zoomLayer.zoomLevel.value;
		Marker marker;
		// With a single result, the camera zooms to at least 12 and centres on that entry; its
		// slot may be null when the entry has no rating.
		if (results.length() == 1) {
			map.a(CameraUpdateFactory.a(Math.max(12, zoom)));
			map.a(CameraUpdateFactory.a(markerLatLng((ResultEntry) results.first())));
			marker = (Marker) markerMap.first();
		} else {
			// Only rated results feed the box; it is widened by 0.01 on each side so edge markers
			// are not on the screen border.
			final DoublePairList locations = new DoublePairList(results.length());
			for (int i = 0; i < results.length(); i++) {
				final ResultEntry result = (ResultEntry) results.get(i);
				if (result.hasRating()) {
					locations.add(result.source.getLon(), result.source.getLat());
				}
			}
			final BoundingBox box = new BoundingBox(locations);
			box.min.subtractScalar(0.01);
			box.max.addScalar(0.01);
			final DisplayMetrics metrics = BaseApplication.getDisplayMetrics();
			// With an initial entry, the camera centres on it using the saved value but at least
			// 12, so 8 becomes 12 and 15 stays 15.
			if (initialIndex >= 0) {
				final int minZoom = Math.max(12, zoom);
				map.a(CameraUpdateFactory.a(markerLatLng((ResultEntry) results.get(initialIndex))));
				map.a(CameraUpdateFactory.a(minZoom));
				marker = (Marker) markerMap.get(initialIndex);
			} else {
				// Without an initial entry, all rated markers are fitted to the display size with
				// zero padding, and the result is then reduced by 0.5.
				map.a(CameraUpdateFactory.a(new LatLngBounds(toLatLng(box.min), toLatLng(box.max)), metrics.widthPixels, metrics.heightPixels, 0));
				map.a(CameraUpdateFactory.a(map.b().c - 0.5F));
				marker = null;
			}
		}
		// refreshOverlay compares this value against its threshold of 6.
		zoomLevel = map.b().c;
		if (marker != null) {
			marker.c();
			// c() is called now and again through MarkerRefresher after 1000 ms.
			postDelayed(1000, new MarkerRefresher(this, marker));
		}
	}

	boolean ensureHandler() {
		boolean result;
		// Only when no initial entry was given and the detail panel is showing does this clear the
		// selection and return true; otherwise nothing changes and it returns false.
		if (initialIndex < 0 && dataView.getVisibility() == View.VISIBLE) {
			selectItem(-1);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	final void initMap() {
		final GoogleMap map = mapFragment.getMap();
		// Order matters: selectItem needs the views from bindViews, and it needs markerMap and
		// highlightMarker from addMarkers, which fitCamera also reads.
		bindViews();
		configureMap(map);
		addMarkers(map);
		fitCamera(map);
		selectItem(initialIndex);
		final HiddenInfoWindowAdapter adapter = new HiddenInfoWindowAdapter(getActivity());
		map.a(adapter);
		// The info text stays for 5 s, fades out over the next 5 s, and stays hidden because of
		// setFillAfter.
		final Animation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.reset();
		animation.setDuration(5000);
		animation.setStartOffset(5000);
		animation.setFillAfter(true);
		infoText.clearAnimation();
		infoText.startAnimation(animation);
	}

	private void bindViews() {
		// Requires rootView from onCreateView; these fields stay null until initMap runs.
		dataView = (ScrollView) rootView.findViewById(R.id.ncqa_res_map_mDataView);
		infoText = (TextView) rootView.findViewById(R.id.ncqa_res_map_mInfoTxt);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.ncqa_res_map_mLayCont);
	}
}
