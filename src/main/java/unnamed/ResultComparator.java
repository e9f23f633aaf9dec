/*
 * Orders result entries by the time of their source record, for sorting the results list.
 */
package unnamed;

import java.util.Comparator;

class ResultComparator implements Comparator {

	final ResultsFragment fragment;

	ResultComparator(ResultsFragment arg) {
		fragment = arg;
	}

	/** Newest entries first. */
	public int compareRatings(ResultEntry a, ResultEntry b) {
		Measurement evtA = a.source;
		Measurement evtB = b.source;

		// Sign of the time difference: if a has time 100 and b has time 200, the result is 1, so b
		// sorts ahead of a.
		float diff = evtB.getTime() - evtA.getTime();
		return (int) Math.signum(diff);
	}

	@Override
	public int compare(Object a, Object b) {
		return compareRatings((ResultEntry) a, (ResultEntry) b);
	}
}
