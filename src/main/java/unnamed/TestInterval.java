/*
 * Each option pairs a label resource with a gap in milliseconds, which AutoTestController uses as
 * the alarm repeat interval. getOptionValue gives the constant name and getLabel gives the text.
 */
package unnamed;

import de.solravik.floq.ui.R;

/**
 * Intervall zwischen automatischen Messungen
 */
public enum TestInterval implements EnumOption {

  /**
   * Values are minutes times 60000 or hours times 3600000; for example, M5 = 5 * 60000 = 300000
   * and H6 = 6 * 3600000 = 21600000.
   */
  M1(R.string.NCQA_EXT_AUTOTEST_INTERV_M1, 60000L),
  M2(R.string.NCQA_EXT_AUTOTEST_INTERV_M2, 120000L),
  M5(R.string.NCQA_EXT_AUTOTEST_INTERV_M5, 300000L),
  M10(R.string.NCQA_EXT_AUTOTEST_INTERV_M10, 600000L),
  M20(R.string.NCQA_EXT_AUTOTEST_INTERV_M20, 1200000L),
  M30(R.string.NCQA_EXT_AUTOTEST_INTERV_M30, 1800000L),
  H1(R.string.NCQA_EXT_AUTOTEST_INTERV_H1, 3600000L),
  H2(R.string.NCQA_EXT_AUTOTEST_INTERV_H2, 7200000L),
  H3(R.string.NCQA_EXT_AUTOTEST_INTERV_H3, 10800000L),
  H6(R.string.NCQA_EXT_AUTOTEST_INTERV_H6, 21600000L),
  H12(R.string.NCQA_EXT_AUTOTEST_INTERV_H12, 43200000L),
  H24(R.string.NCQA_EXT_AUTOTEST_INTERV_H24, 86400000L);

  private static final Tuple allOptions = Tuple.of(values());
  private final int labelRes;
  public final long millis;

  private TestInterval(final int labelRes, final long millis) {
    this.labelRes = labelRes;
    this.millis = millis;
  }

  public static Tuple getAllOptions() {
    return allOptions;
  }

  @Override public String getOptionValue() {
    return name();
  }

  @Override public String getLabel() {
    return ResourceUtils.getString(labelRes);
  }
}
