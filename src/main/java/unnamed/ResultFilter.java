/*
 * Results filter stored in preferences: a time range, one flag per TestSettings entry indexed by
 * its position in all(), and a problem-events flag. All flags default to on and the time defaults
 * to all. Stored values are loaded at construction.
 */
package unnamed;

import de.solravik.floq.ui.R;

public final class ResultFilter extends PrefsConfig {

	private final EnumParam timeFilter;
	private final BooleanParam[] networkFilters;
	private final BooleanParam problemFilter;

	public ResultFilter() {
		super("NCQAuiResDefsI-Filter");

		timeFilter = EnumParam.ofSelected(TimeSelection.options(), TimeSelection.all);
		networkFilters = new BooleanParam[TestSettings.all().size()];
		problemFilter = new BooleanParam(true);

		ListPref.create(this, timeFilter, "TIME");

		// Keys are NETW_ plus the index, so entry 2 is stored under NETW_2.
		for (int i = 0; i < networkFilters.length; ++i) {
			networkFilters[i] = new BooleanParam(true);
			BooleanPref.create(this, networkFilters[i],
					"NETW_" + (i));
		}

		BooleanPref.create(this, problemFilter, "PROBLEM");

		loadFromPrefs();
	}

	/**
	 * Returns the time selection currently held by the filter.
	 */
	public TimeSelection removeExisting() {
		return (TimeSelection) timeFilter.getSelected();
	}

	public void setNetworkFilter(int index, boolean value) {
		networkFilters[index].value = value;
	}

	public void setTimeSelection(TimeSelection timesel) {
		timeFilter.setSelected(timesel);
	}

	public void setProblemFilter(boolean value) {
		problemFilter.value = value;
	}

	public boolean isNetworkFilter(int index) {
		return networkFilters[index].value;
	}

	public boolean isProblemFilter() {
		return problemFilter.value;
	}

	public String getTimeLabel() {
		return ((TimeSelection) timeFilter.getSelected()).getLabel();
	}

	/**
	 * Entry 0 is left out. If every other flag is on, the result is the localized all text;
	 * otherwise it is the names of the enabled entries joined by '|', such as "A|B".
	 */
	public String describeFilter() {
		StringBuilder result = new StringBuilder(100);
		{
			boolean all = true;
			for (int i = 1; i < networkFilters.length; ++i) {
				all &= networkFilters[i].value;
			}

			if (all) {
				result.append(
						ResourceUtils.getString(R.string.NCQA_RESULT_FILTER_ALL));
			} else {

				for (int i = 1; i < TestSettings.all()
						.size(); ++i) {
					TestSettings sel = TestSettings.all()
							.get(i);
					// Uses the ordinal while the loop runs by position. The two agree only while
					// all() is in ordinal order.
					if (networkFilters[sel.ordinal()].value) {
						result.append(sel.getName()).append('|');
					}
				}

				if (result.length() == 0)
					return "";

				// Drops the trailing '|' after the last name.
				result.setLength(result.length() - 1);
			}
		}

		return result.toString();
	}
}
