package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * A fragment that can be added/removed from an {@link BaseActivity}, our base
 * class for all activities.
 *
 * <p>
 *   Some of the methods in this Fragment class must be called on the main
 *   GUI thread.  Derivations can use the {@link BaseFragment#postDelayed
 *   postDelayed} method to get messages onto the main GUI thread.
 * </p>
 */
public abstract class BaseFragment extends Fragment
{
	/**
	 * One handler on the main looper, shared by every fragment and created on first use.
	 */
	private static Handler handler;

	protected BaseFragment() {}

	/**
	 * Synchronized so concurrent first calls create a single handler.
	 */
	private static synchronized void ensureHandler() {
		if(handler == null)
			handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Get the tag to use for the debug log entries made from this fragment.
	 */
	public abstract String getLogTag();

	/**
	 * delay is in milliseconds. r runs on the main thread.
	 */
	public void postDelayed(int delay, Runnable r) {
		assert(delay >= 0);
		assert(r != null);
		if(handler == null)
			ensureHandler();
		//noinspection ConstantConditions
		handler.postDelayed(r, delay);
	}

	/**
	 * Remove a pending callback from the main thread handler.
	 */
	public void cancelCallback(Runnable r) {
		assert(r != null);
		// Requires an earlier post or postDelayed, which creates the handler.
		assert(handler != null);
		handler.removeCallbacks(r);
	}

	public void post(Runnable r) {
		assert(r != null);
		if(handler == null)
			ensureHandler();
		handler.post(r);
	}

	/**
	 * The activity this fragment is a part of.
	 */
	public BaseActivity getBaseActivity() {
		//noinspection ConstantConditions
		return (BaseActivity)getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(BaseApplication.isDebugLogEnabled())
			Logger2.debug(getLogTag(), IoUtils.getCallerMethodName(1));
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		if(BaseApplication.isDebugLogEnabled())
			Logger2.debug(getLogTag(), IoUtils.getCallerMethodName(1));
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if(BaseApplication.isDebugLogEnabled())
			Logger2.debug(getLogTag(), IoUtils.getCallerMethodName(1));
		super.onPause();
	}

	@Override
	public void onResume() {
		if(BaseApplication.isDebugLogEnabled())
			Logger2.debug(getLogTag(), IoUtils.getCallerMethodName(1));
		super.onResume();
		// getBaseActivity casts to BaseActivity, so the host must be one.
		assert(getActivity() instanceof BaseActivity);
	}
}
