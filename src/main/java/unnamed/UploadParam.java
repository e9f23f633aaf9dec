/*
 * Single configuration key for the upload test; its label is read from a string resource on every
 * call.
 */
package unnamed;

import de.solravik.floq.ui.R;

enum UploadParam implements ConfigKeyType {
   KEY(R.string.NCQA_TEST_PRM_UL_KEY);

   private final int labelRes;

   @Override
   public String getLabel() {
      return ResourceUtils.getString(this.labelRes);
   }

   private UploadParam(int labelRes) {
      this.labelRes = labelRes;
   }
}
