/*
 * Results tab container that gathers test and problem records for a time range into one shared
 * list. ResultsListFragment is the default content, and a ResultMapFragment opens on demand.
 * collectResults rebuilds the list from the filter. onTabSelected refreshes the view when a newer
 * test appears and shifts the map's index by the number of added entries. Back presses go to the
 * map first while it is on the inner back stack.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import de.solravik.floq.ui.R;

import java.util.Arrays;

public final class ResultsFragment extends ContainerFragment
		implements ResultsPage {

	/**
	 * Reused on each collect; getResults hands out this same list.
	 */
	private TypedArrayList results = TypedArrayList.create(ResultEntry.class);
	/**
	 * Time of the latest test already reflected in the list.
	 */
	private long lastSeenId;

	private ResultsListFragment resultsView;
	private ResultMapFragment filterFragment;
	private int tabIndex;

	TypedArrayList collectResults(ResultFilter filter) {
		// Cleared first, so earlier results never carry over.
		results.clear();
		{
			TimeSelection time = filter.removeExisting();
			TestCursor hndl = TestStore.queryRange(time.getStart(),
					time.getEnd()
			);
			while (hndl.hasMore()) {
				TestRecord rec = TestStore.fromCursor(hndl,
						null
				);
				// Tests with network setting none are always skipped, as are tests whose setting
				// flag is off.
				if (!filter.isNetworkFilter(rec.getSettings().ordinal())
						|| (rec.getSettings() == TestSettings.none)) {
					hndl.moveToNext();
					continue;
				}

				results.add(new ResultEntry(rec));

				hndl.moveToNext();
			}

			hndl.close();

			// Only when problem records are added is the array sorted newest first; otherwise
			// tests stay in query order.
			if (filter.isProblemFilter()) {
				Tuple<ProblemRecord> dbEvts = ProblemTable.queryRange(
						time.getStart(), time.getEnd()
				);
				for (ProblemRecord evt : dbEvts) {
					results.add(new ResultEntry(evt));
				}
				results.trimToSize();

				if (!results.isEmpty()) {
					Arrays.sort(results.toArray(), 0, results.length(),
							new ResultComparator(this));
				}
			}
		}

		return results;
	}

	@Override
	public String getLogTag() {
		return "NCQAuiResFragment";
	}

	void selectTab(int index) {
		tabIndex = index;

		// The map fragment is created once and then reused.
		if (filterFragment == null) {
			filterFragment = new ResultMapFragment();
		}
		super.replaceContent(filterFragment, true);
	}

	@Override
	protected void onContentCreated(Bundle savedState) {
		resultsView = new ResultsListFragment();

		replaceContent(resultsView);
	}

	@Override
	public String getTitle() {
		return ResourceUtils.getString(R.string.NCQA_RESULTS_TOP_BAR_TITLE);
	}

	@Override
	public Drawable getTabIcon() {
		return ResourceUtils.getDrawable(R.drawable.ncqa_icn_results);
	}

	@Override
	protected void onTabSelected() {
		TestRecord latest = TestStore.findLatest();

		// No test at all yields -1, which skips the refresh.
		long newId = (latest == null) ? -1 : latest.getTime();
		if ((newId > 0) && (lastSeenId != newId)) {
			int oldIdx = results.length();
			if (resultsView != null) {
				resultsView.refresh();
			}
			lastSeenId = newId;

			if (filterFragment != null) {
				// For example, 10 entries before the refresh and 12 after shifts the map's index
				// by 2.
				filterFragment.shiftIndex(results.length() - oldIdx);
			}
		}

		super.onTabSelected();
	}

	@Override
	protected boolean canLeaveTab() {
		// ensureHandler is called on the list only while the list is the visible content.
		if (getContentFragment() == resultsView) {
			resultsView.ensureHandler();
		}

		return super.canLeaveTab();
	}

	TypedArrayList getResults() {
		return results;
	}

	/**
	 * While the inner back stack holds the map, a back press is handled here. The stack is popped
	 * unless the map's ensureHandler returns true, and the method reports true.
	 */
	@Override
	protected boolean hasInnerBackStack() {
		FragmentManager fm = getChildFragmentManager();

		if (fm.getBackStackEntryCount() == 0) {
			return false;
		} else {
			assert getContentFragment() == filterFragment;
			if (!filterFragment.ensureHandler()) {
				fm.popBackStack();
			}
			return true;
		}
	}

	int getTabIndex() {
		return tabIndex;
	}

	@Override
	public void onResume() {
		super.onResume();
		SessionTimer.touch();
	}
}
