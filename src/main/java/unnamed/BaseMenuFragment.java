package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * Standard "structure" for fragments that add menu items to their action menu.
 */
public abstract class BaseMenuFragment extends BaseFragment
{
	/**
	 * 100 items from API level 14 on, 20 before that.
	 */
	public static final int MAX_ITEMS = Build.VERSION.SDK_INT >= 14 ? 100 : 20;

	protected BaseMenuFragment() { return; }

	/**
	 * This method populates the menu item list in the options menu.  Does
	 * nothing by default.
	 */
	public void populateMenu(Menu menu) {}

	/**
	 * Final and empty, so subclasses add items in populateMenu instead.
	 */
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// do nothing, we allow menus to be built in a shared manner.
		return;
	}

	/**
	 * You must be a child fragment of a {@link BaseFragment} for yourself to call
	 * this method.
	 *
	 * @return The parent fragment that this fragment is a part of.
	 */
	public final BaseFragment getParentBaseFragment() {

		assert(getParentFragment() != null);

		//noinspection ConstantConditions
		return (BaseFragment)getParentFragment();
	}

	/**
	 * Get a LayoutInflater based on the main activity.
	 */
	public final LayoutInflater getInflater() {

		// Uses the activity as context, so inflated views take the activity's theme.
		return LayoutInflater.from(getActivity());
	}
}
