/*
 * Each option pairs a label resource with a number of runs. Always uses Integer.MAX_VALUE as its
 * count; isAlways tests for this, and AutoTestController treats it as having no limit.
 * getOptionValue gives the constant name, for example "C10", while toString returns the label.
 */
package unnamed;

import de.solravik.floq.ui.R;

/**
 * Anzahl der automatisch durchzuführenden Messungen
 */
public enum TestCount implements EnumOption {

  C5(R.string.NCQA_EXT_AUTOTEST_COUNT5, 5),
  C10(R.string.NCQA_EXT_AUTOTEST_COUNT10, 10),
  C20(R.string.NCQA_EXT_AUTOTEST_COUNT20, 20),
  C50(R.string.NCQA_EXT_AUTOTEST_COUNT50, 50),
  C100(R.string.NCQA_EXT_AUTOTEST_COUNT100, 100),
  C200(R.string.NCQA_EXT_AUTOTEST_COUNT200, 200),
  C500(R.string.NCQA_EXT_AUTOTEST_COUNT500, 500),
  C1000(R.string.NCQA_EXT_AUTOTEST_COUNT1000, 1000),
  Always(R.string.NCQA_EXT_AUTOTEST_COUNT_ALW, Integer.MAX_VALUE);

  /**
   * Built once from values(), so it lists the options in declaration order.
   */
  private static final Tuple allOptions = Tuple.of(values());
  private final int labelRes;
  public final int count;

  private TestCount(final int labelRes, final int count) {
    this.labelRes = labelRes;
    this.count = count;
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

  public boolean isAlways() {
    return count == Integer.MAX_VALUE;
  }

  @Override public String toString() {
    return getLabel();
  }
}
