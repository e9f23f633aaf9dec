/*
 * Configuration keys for the ping test. Each constant holds a string resource id, and getLabel
 * resolves it to text on every call.
 */
package unnamed;

import de.solravik.floq.ui.R;

enum PingParam implements ConfigKeyType {
   KEY(R.string.NCQA_TEST_PING_KEY),
   COUNT(R.string.NCQA_TEST_PING_COUNT),
   TIMEOUT(R.string.NCQA_TEST_PING_TMOUT),
   WAIT(R.string.NCQA_TEST_PING_WAIT),
   SERVER(R.string.NCQA_TEST_PING_SERVER);

   private final int labelRes;

   @Override
   public String getLabel() {
      return ResourceUtils.getString(this.labelRes);
   }

   private PingParam(int labelRes) {
      this.labelRes = labelRes;
   }
}
