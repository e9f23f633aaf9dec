/*
 * Single configuration key for the download measurement; its label is read from a string resource
 * on each call.
 */
package unnamed;

enum DownloadParamKey implements ConfigKeyType {
  KEY(de.solravik.floq.ui.R.string.NCQA_TEST_PRM_DL_KEY);

  private final int labelRes;

  private DownloadParamKey(final int labelRes) {
    this.labelRes = labelRes;
  }

  @Override
  public String getLabel() {
    return ResourceUtils.getString(this.labelRes);
  }
}
