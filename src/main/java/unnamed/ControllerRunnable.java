/*
 * Runs on the background thread started by TestController's static block. It loads the data store
 * configuration, then wakes the registered controllers. Any failure shows a dialog.
 */
package unnamed;

import de.solravik.floq.ui.R;

final class ControllerRunnable implements Runnable {
   @Override
   public void run() {
      try {
         TestController.instance.dataStore.loadConfig();
         TestController.instance.notifyControllersStop();
      } catch (Throwable error) {
         // Debug sessions show the full throwable text; other sessions show a fixed resource
         // message.
         if(AppSession.isDebug()) {
            DialogUtil.showError(IoUtils.describeThrowable(error));
         } else {
            DialogUtil.showMessage(ResourceUtils.getString(R.string.NCQA_TEST_CTRL_ERROR));
         }
      }

   }
}
