package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import fxa.std.R;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Standardized activity class.
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseActivity extends AppCompatActivity implements ActivityHost {

	/**
	 * Time of the first press of a two-press exit. 0 means no press is pending.
	 */
	private long                  lastBackPressTime;
	/**
	 * At most one result request is outstanding at a time.
	 */
	private ActivityResultCallback pendingResult;

	private final TypedArrayList<BackPressHandler>  backHandlers;
	private final TypedArrayList<MenuContributor> menuContributors;

	private final EnumSet options;

	public BaseActivity(ActivityOption ... optionSet) {

		//noinspection unchecked
		options =
		  (IoUtils.isEmpty(optionSet)
		    ? EnumSet.noneOf(ActivityOption.class)
		    : EnumSet.copyOf(Arrays.asList(optionSet)));

		backHandlers     = TypedArrayList.create(BackPressHandler.class);
		menuContributors = TypedArrayList.create(MenuContributor.class);

		return;
	}

	/**
	 * Start a request for some results.
	 */
	public final void startRequest(Intent intent, ActivityResultCallback callback) {

		assert(intent != null && callback != null);

		// A second request before the first result arrives breaks this rule.
		assert(pendingResult == null);

		pendingResult = callback;

		startActivityForResult(intent, callback.getRequestCode());

		return;
	}

	/**
	 * Register interest to make changes to the menu contents.  Adding the same
	 * MenuContributor again moves it to the end of the list.
	 */
	public final void addMenuContributor(MenuContributor contributor) {

		// Removing first means a re-added contributor moves to the end rather than appearing
		// twice.
		menuContributors.remove(contributor);
		menuContributors.add(contributor);

		// Rebuilds the menu so the new contributor's items appear.
		supportInvalidateOptionsMenu();
	}

	/**
	 * Set the callback for a pending request without starting an activity.
	 */
	public final void setPendingResult(ActivityResultCallback callback) {

		assert(callback != null);
		assert(pendingResult == null);

		pendingResult = callback;
	}

	/**
	 * Registered handlers get the first chance, newest first, then the back
	 * button options apply.
	 */
	@Override
	public void onBackPressed() {
		for(int i = backHandlers.length()-1; i >= 0; i--) {
			if(backHandlers.get(i).handleBack())
				return;
		}
		// backButtonIgnore takes precedence over backButtonExit, which takes precedence over the
		// two-press options.
		if(options.contains(ActivityOption.backButtonIgnore))
			return;
		if(options.contains(ActivityOption.backButtonExit)) {
			finish();
			return;
		}
		if(!options.contains(ActivityOption.backButtonExitPress2) &&
		   !options.contains(ActivityOption.backButtonFinishPress2)) {
			super.onBackPressed();
			return;
		}
		long time = System.currentTimeMillis();
		// A second press within 60000 ms (one minute) confirms. Preferences are saved before
		// leaving.
		if(time-lastBackPressTime < 60000) {
			PrefsConfig.saveAll();
			if(options.contains(ActivityOption.backButtonExitPress2))
				finish();
			else
				super.onBackPressed();
		}
		else {
			lastBackPressTime = time;
			// The first press only records the time and shows a hint.
			DialogUtil.showMessage(R.string.FXA_APP_EXIT_HINT);
		}
	}

	/**
	 * Return the debug log tag for this activity.  It is used by the debug
	 * logging of this class.
	 */
	public abstract String getLogTag();

	/**
	 * Reset the back press time.
	 */
	public final void resetBackPressTime() {

		lastBackPressTime = 0;

		return;
	}

	protected final EnumSet getOptions() { return options; }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	                                Intent intent) {

		Logger2.debug(getLogTag(),
		  "onActivityResult() : rq=%d rs=%d",
		  requestCode, resultCode);

		try {

			// Results that were not requested through startRequest or setPendingResult get the
			// default handling.
			if(pendingResult == null) {
				super.onActivityResult(requestCode, resultCode, intent);
				return;
			}

			if(requestCode != pendingResult.getRequestCode()) {
				Logger2.warn(getLogTag(),
				  "onActivityResult() : invalid request code!");
				return;
			}

			if(resultCode == RESULT_OK)
				pendingResult.onResult(intent);
			else
				pendingResult.onResultFailed(intent, resultCode);
		}
		finally {
			// Cleared even on a mismatched code or when a callback throws, so a new request can
			// start.
			pendingResult = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The application state is recorded before the app title is read.
		BaseApplication.start(this, getLogTag(), AppState.created);
		BaseApplication app = BaseApplication.getInstance();
		setTitle(app.getTitle());

		if(options.contains(ActivityOption.useHomeButton)) {
			// Each call is guarded separately. A failure, such as a missing action bar, is only
			// logged.
			try {
				//noinspection ConstantConditions
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			} catch(Throwable e) {
				Logger2.error(getLogTag(), IoUtils.describeThrowable(e));
			}
			try {
				//noinspection ConstantConditions
				getSupportActionBar().setHomeButtonEnabled(true);
			} catch(Throwable e) {
				Logger2.error(getLogTag(), IoUtils.describeThrowable(e));
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for(MenuContributor contributor : menuContributors)
			contributor.populateMenu(menu);
		return true;
	}

	@Override
	protected void onDestroy() {

		if(BaseApplication.isDebugLogEnabled())
			Logger2.debug(getLogTag(), IoUtils.getCallerMethodName(1));

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result;

		// allow the home button and up movement to be managed by the activity.
		if(options.contains(ActivityOption.useHomeButton) &&
		   item.getItemId() == android.R.id.home) {
			// Home first pops a fragment. Only when the back stack is empty does it act as a back
			// press.
			FragmentManager manager = getSupportFragmentManager();
			int backStackCount = manager.getBackStackEntryCount();
			if(backStackCount > 0)
				manager.popBackStack();
			else
				onBackPressed();
			result = true;
		}
		else
			result = super.onOptionsItemSelected(item);

		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		BaseApplication.start(this, getLogTag(), AppState.paused);
	}

	/**
	 * The same as {@link android.app.Activity#onResume}.  Also resets the back
	 * press time.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		BaseApplication.start(this, getLogTag(), AppState.running);
		// A pending two-press exit does not survive leaving the activity.
		lastBackPressTime = 0;
	}
}
