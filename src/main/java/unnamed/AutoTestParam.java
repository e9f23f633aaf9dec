/*
 * Keys for the automatic test settings, each tied to a string resource that getLabel resolves on
 * every call. KEY is the base key that AutoTestParams hands to PrefsConfig; the other keys label
 * the single prefs.
 */
package unnamed;

import de.solravik.floq.ui.R;

enum AutoTestParam implements ConfigKeyType {

  KEY(R.string.NCQA_EXT_AUTOTEST_PARAM_KEY),         // Basis-Schlüssel
  ACTIVE(R.string.NCQA_EXT_AUTOTEST_PARAM_ACTIVE),   // State
  PLACE(R.string.NCQA_EXT_AUTOTEST_PARAM_PLACE),     // Place
  COUNT(R.string.NCQA_EXT_AUTOTEST_PARAM_COUNT),     // Test Count
  INTERV(R.string.NCQA_EXT_AUTOTEST_PARAM_INTERV),   // Interval
  TIMEL(R.string.NCQA_EXT_AUTOTEST_PARAM_LEADTIME),  // Leadtime
  BATTERY(R.string.NCQA_EXT_AUTOTEST_PARAM_BATTERY), // Batteriezustand
  SIGNAL(R.string.NCQA_EXT_AUTOTEST_PARAM_SIGNAL);   // Akustisches Signal

  private final int labelRes;

  private AutoTestParam(final int labelRes) {
    this.labelRes = labelRes;
  }

  @Override public String getLabel() {
    return ResourceUtils.getString(labelRes);
  }
}
