/*
 * Measures round-trip times to one server chosen from the configured list and records each attempt
 * in a TestSession. doWork picks the host, then runs either real pings through NetTools or a
 * simulated series, depending on an app session flag. Both paths update the percent field and call
 * the controller's recordProgress so listeners can refresh; getRetries returns that percent.
 * cancel marks the session and interrupts the worker thread, which both loops check before each
 * attempt.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Random;

public final class PingTest extends MeasureTest {
   private final TestSession session;
   private int percent;
   private final PingParams params;

   /**
    * Sends count single-host pings and waits params.wait between attempts. Progress is split into
    * count + 1 steps: with count 5 it starts at 100 / 6 = 16, and success on attempt 2 sets it to
    * 100 * 3 / 6 = 50. A failure is logged and recorded but does not move progress. The last error
    * is thrown only when every attempt has failed.
    */
   private void pingHost(String host) throws InterruptedException, NetException {
      String[] hosts = new String[]{host};
      Thread thread = Thread.currentThread();
      this.session.start(-1L);
      this.percent = -1;
      int count = this.params.count.value;
      this.percent = 100 / (count + 1);
      TestController controller = TestController.getInstance();
      controller.recordProgress(this, 0L, 0L);
      StringBuilder log = new StringBuilder(1000);
      int failures = 0;

      for(int attempt = 1; attempt <= count; ++attempt) {
         if(attempt > 1) {
            Thread.sleep(this.params.wait.value);
         }

         if(thread.isInterrupted()) {
            throw new InterruptedException();
         }

         long start = System.currentTimeMillis();
         TypedArrayList pingResults = NetTools.pingAll(hosts, this.params.timeout.value * 1000);
         if(null == pingResults) {
            return;
         }

         PingResult result = (PingResult)pingResults.first();
         if(result.error != null) {
            log.append(result.error).append(',');
            this.session.addFailure(start, result.error.getText());
            ++failures;
            if(failures == count) {
               throw result.error;
            }
         } else {
            this.percent = 100 * (attempt + 1) / (count + 1);
            controller.recordProgress(this, 0L, 0L);
            // Integer.MAX_VALUE marks a timeout. A zero or negative time goes into the log but not
            // into the session.
            if(result.pingMs == Integer.MAX_VALUE) {
               this.session.addTimeout(start);
            } else if(result.pingMs > 0) {
               this.session.addSuccess(start, (float)result.pingMs);
            }

            log.append(Integer.toString(result.pingMs)).append(',');
         }
      }

      // Drops the comma after the last log entry.
      log.setLength(log.length() - 1);
      Logger2.info("PING", "finished: %s", log);
      this.percent = 100;
      this.session.finish();
   }

   // produces synthetic ping values without network access
   private void pingSimulated() throws InterruptedException {
      // Uses the same loop and progress steps as pingHost. Attempt n records 55 * n ms after a 50
      // ms pause, so count 3 yields 55, 110 and 165.
      Thread thread = Thread.currentThread();
      this.session.start(-1L);
      int count = this.params.count.value;
      this.percent = 100 / (count + 1);
      TestController controller = TestController.getInstance();
      controller.recordProgress(this, 0L, 0L);

      for(int attempt = 1; attempt <= count; ++attempt) {
         if(attempt > 1) {
            Thread.sleep(this.params.wait.value);
         }

         if(thread.isInterrupted()) {
            throw new InterruptedException();
         }

         long start = System.currentTimeMillis();
         IoUtils.sleepQuietly(50);
         this.percent = 100 * (attempt + 1) / (count + 1);
         controller.recordProgress(this, 0L, 0L);
         this.session.addSuccess(start, (float)(55 * attempt));
      }

      this.percent = 100;
      this.session.finish();
   }

   @Override
   public LoadRateController createRequest(TestSettings networkType) {
      LoadRateController controller;
      switch(networkType) {
      case wifi:
         controller = this.params.wlanProbe;
         break;
      default:
         controller = this.params.cellProbe;
      }

      return controller;
   }

   @Override
   protected void doWork() throws InterruptedException, MalformedURLException, UnknownHostException, NetException {
      String server = this.params.server.text;
      // With several servers separated by comma or semicolon, one is picked at random on each run.
      StringTuple servers = StringUtils.split(server, ",;");
      if(servers.size() > 1) {
         server = (String)servers.get((new Random()).nextInt(servers.size()));
      }

      URL url;
      // If character code 58 appears after the first position, the text is parsed as a URL and
      // only its host is pinged and stored as the remote IP.
      if(server.indexOf(58) > 0) {
         url = new URL(server);
         server = url.getHost();
      }

      this.session.remoteIp = server;
      if(AppSession.isSettingsFlagSet()) {
         this.pingSimulated();
      } else {
         this.pingHost(server);
      }

   }

   @Override
   public String getName() {
      return "PING";
   }

   @Override
   public PrefsConfig getParams() {
      return this.params;
   }

   @Override
   public TestJob getStatus() {
      return this.getSession();
   }

   @Override
   public void cancel() {
      // Without a thread nothing changes. Otherwise the session is marked unknown before the
      // interrupt, which the ping loops catch at their next attempt.
      Thread thread = this.getThread();
      if(null != thread) {
         this.session.markUnknown();
         thread.interrupt();
      }

   }

   PingTest(SensorLogger logger) {
      super(logger);
      this.params = new PingParams(this);
      this.session = new TestSession(this, "PING");
   }

   @Override
   public int getRetries() {
      return this.percent;
   }

   @Override
   public TestSession getSession() {
      return this.session;
   }
}
