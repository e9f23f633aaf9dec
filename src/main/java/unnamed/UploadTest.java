/*
 * Measures an HTTP upload of a bundled raw resource to a configured URL. doWork sets up an
 * HttpUploader from the settings and then runs it. An UploadListener feeds its progress and errors
 * back into the RateJob that serves as this test's status. Any failure while setting up or running
 * is reported as an upload init error.
 */
package unnamed;

import de.solravik.floq.ui.R;

import java.io.File;
import java.net.URL;

import lombok.SneakyThrows;

public final class UploadTest extends NetTest {
   public static final File uploadFile;
   private final HttpUploader uploader;
   public static final int dataRes;
   final RateJob progress;

   /**
    * When attempted is true, the bytes go to the controller and the job's end and data-begin times
    * are set to now. Otherwise the bytes are only added to the rate job.
    */
   void updateProgress(int bytes, boolean attempted) {
      if(attempted) {
         TestController.getInstance().recordProgress(this, 0L, bytes);
         long now = System.currentTimeMillis();
         this.progress.timeJobEnd = now;
         this.progress.timeEnd = now;
         this.progress.timeDataBeg = now;
      } else {
         this.progress.addBytes(bytes, false);
      }

   }

   @SneakyThrows
   private void configure() {
      byte[] payload = IoUtils.readStreamBytes(BaseApplication.getInstance().getResources().openRawResource(dataRes), uploadFile.getName());
      URL url = new URL(this.settings.url.text);
      this.progress.remoteIp = url.getHost();
      this.uploader.setUrl(url);
      this.uploader.setSimulated(AppSession.isSettingsFlagSet());
      this.uploader.setMethod("POST");
      this.uploader.setPayload(uploadFile, payload, 200000000);
      this.uploader.setUserAgent(NetTools.userAgent());
      this.uploader.setWorkerCount(this.settings.streams.value);
      // Settings in seconds become milliseconds, so 5 becomes 5000, and are passed as connect,
      // read and transfer timeouts.
      int connectTimeout = this.settings.timeoutSa.value * 1000;
      int readTimeout = this.settings.timeoutDt.value * 1000;
      int transferTimeout = this.settings.timeoutNa.value * 1000;
      this.uploader.setTimeouts(connectTimeout, readTimeout, transferTimeout);
   }

   static {
      uploadFile = new File("f10k.bin");
      dataRes = R.raw.f10k;
   }

   @Override
   protected void doWork() {
      try {
         this.configure();
         this.uploader.execute();
      } catch (Throwable error) {
         this.reportError(NetError.NET_UPL_INIT, error);
      }
   }

   @Override
   public String getName() {
      return "HTTP_UL";
   }

   @Override
   public TestJob getStatus() {
      return this.getRateJob();
   }

   @Override
   public void cancel() {
      // Interrupts the worker only while the test is running, but cancels the uploader in every
      // case.
      if(this.isRunning()) {
         Thread thread = this.getThread();
         if(null != thread) {
            thread.interrupt();
         }
      }

      this.uploader.cancel();
   }

   @Override
   public RateJob getRateJob() {
      return this.progress;
   }

   UploadTest(SensorLogger logger) {
      super(logger, UploadParam.KEY, "http://upload.server.example/upload/index.php");
      this.progress = new RateJob(this, "HTTP_UL");
      this.uploader = new HttpUploader(new UploadListener(this));
   }
}
