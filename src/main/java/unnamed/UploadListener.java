/*
 * Passes HttpUploader events to its UploadTest. Progress goes to updateProgress, and finishing
 * starts the rate job's timer with the read timeout. Errors end up as a stop, a timeout or a
 * reported upload error.
 */
package unnamed;

import java.net.SocketTimeoutException;

class UploadListener implements UploadListener2 {
   final UploadTest owner;

   UploadListener(UploadTest owner) {
      this.owner = owner;
   }

   @Override
   public void onStarted() {
   }

   @Override
   public void onProgress(int sent, boolean attempted) {
      this.owner.updateProgress(sent, attempted);
   }

   @Override
   public void onError(Throwable error) {
      // A null error or an interrupt counts as a normal finish.
      if(error == null || error instanceof InterruptedException) {
         this.owner.progress.finish();
      } else if(error instanceof SocketTimeoutException) {
         this.owner.progress.timeout();
      } else {
         this.owner.reportError(NetError.NET_UPL_ERROR, error);
      }
   }

   @Override
   public void onFinished() {
      this.owner.progress.start(this.owner.settings.timeoutDt.value * 1000);
   }
}
