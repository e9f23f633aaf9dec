package unnamed;

import de.solravik.floq.ui.R;

import java.util.Calendar;

/**
 * Time period of the results filter. Start and end are inclusive bounds in ms; each period runs
 * from its start up to now and on, so results stamped later are not cut off.
 */
public enum TimeSelection implements EnumOption {

  today(R.string.NCQA_RESULTS_FILTER_TIME_PERIOD_TODAY, Calendar.DAY_OF_MONTH, 0),
  lastWeek(R.string.NCQA_RESULTS_FILTER_TIME_PERIOD_LAST_WEEK, Calendar.DAY_OF_MONTH, -7),
  lastMonth(R.string.NCQA_RESULTS_FILTER_TIME_PERIOD_LAST_MONTH, Calendar.MONTH, -1),
  all(R.string.NCQA_RESULTS_FILTER_TIME_PERIOD_ALL, 0, 0);

  private static final Tuple<TimeSelection> OPTIONS = Tuple.of(values());
  private final int labelRes;
  private final int field;
  private final int amount;

  private TimeSelection(final int labelRes, final int field, final int amount) {
    this.labelRes = labelRes;
    this.field = field;
    this.amount = amount;
  }

  public static Tuple<TimeSelection> options() {
    return OPTIONS;
  }

  /**
   * The first ms of the period: today's midnight, or now less a week or a month; 0 for all.
   */
  public long getStart() {
    if (this == all) {
      return 0;
    }
    Calendar cal = Calendar.getInstance();
    if (this == today) {
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
    } else {
      cal.add(field, amount);
    }
    return cal.getTimeInMillis();
  }

  public long getEnd() {
    return Long.MAX_VALUE;
  }

  @Override public String getOptionValue() {
    return name();
  }

  @Override public String getLabel() {
    return ResourceUtils.getString(labelRes);
  }
}
