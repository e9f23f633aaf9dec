/*
 * Report delay choices, each with a label resource and a delay in milliseconds. getEntries returns
 * a Tuple built once from values(), and getLabel resolves the label through the application
 * instance.
 */
package unnamed;

import de.solravik.floq.ui.R;

enum ReportTime implements Labeled {
	tm_now(R.string.NCQA_PROBLEM_REPORT_TIME_NOW, 0),
	/**
	 * Durations are minutes times 60000, so 15 minutes is 900000 ms and two hours is 7200000 ms.
	 */
	tm_15m(R.string.NCQA_PROBLEM_REPORT_TIME_15_MIN, 15 * 60000),
	tm_30m(R.string.NCQA_PROBLEM_REPORT_TIME_30_MIN, 30 * 60000),
	tm_1h(R.string.NCQA_PROBLEM_REPORT_TIME_1_HOUR, 60 * 60000),
	tm_2h(R.string.NCQA_PROBLEM_REPORT_TIME_2_HOURS, 120 * 60000);

	private static final Tuple VALUES = Tuple.of(ReportTime.values());

	final int titleResId;
	final long durationMs;

	private ReportTime(final int reportTimeTitleResId, final long reportTimeDurationMs) {
		titleResId = reportTimeTitleResId;
		durationMs = reportTimeDurationMs;
	}

	static Tuple getEntries() {
		return VALUES;
	}

	@Override
	public String getLabel() {
		return BaseApplication.getInstance().getString(titleResId);
	}
}
