/*
 * Configuration keys shared by network measurements: server URL, three timeouts and stream count,
 * each labelled by a string resource resolved on every getLabel call.
 */
package unnamed;

enum NetParamKey implements ConfigKeyType {
  URL(de.solravik.floq.ui.R.string.NCQA_TEST_PRM_URL),
  TIMEOUT_SA(de.solravik.floq.ui.R.string.NCQA_TEST_PRM_TO_SA),
  TIMEOUT_DT(de.solravik.floq.ui.R.string.NCQA_TEST_PRM_TO_DT),
  TIMEOUT_NA(de.solravik.floq.ui.R.string.NCQA_TEST_PRM_TO_NA),
  STREAMS(de.solravik.floq.ui.R.string.NCQA_TEST_PRM_STREAMS);

  private final int labelRes;

  private NetParamKey(final int labelRes) {
    this.labelRes = labelRes;
  }

  @Override
  public String getLabel() {
    return ResourceUtils.getString(this.labelRes);
  }
}
