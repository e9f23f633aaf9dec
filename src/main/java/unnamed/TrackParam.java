/*
 * Keys for the tracking settings, each tied to a label string resource. KEY is the base key that
 * TrackParams hands to PrefsConfig.
 */
package unnamed;

import de.solravik.floq.ui.R;

enum TrackParam implements ConfigKeyType {

  KEY(R.string.NCQA_EXT_TRACK_PARAM_KEY),
  ACTIVE(R.string.NCQA_EXT_TRACK_PARAM_ACTIVE),
  BATTERY(R.string.NCQA_EXT_TRACK_PARAM_BATTERY),
  BLOCK_TIME(R.string.NCQA_EXT_TRACK_PARAM_BLOCKTIME),
  BLOCK_SIZE(R.string.NCQA_EXT_TRACK_PARAM_BLOCKSIZE);

  private final int labelRes;

  private TrackParam(final int labelRes) {
    this.labelRes = labelRes;
  }

  @Override public String getLabel() {
    return ResourceUtils.getString(labelRes);
  }
}
