/*
 * Singleton that runs the measurement tests in order and stores their results. start spawns a
 * ControllerThread whose runTest walks the steps prepareTransaction, prepare, acquireWakeLock,
 * execute, finishTransaction and sendResult. startExternal instead lets the caller's thread drive
 * those same public steps. The runner field marks the active run: isRunning tests it, stop clears
 * it and interrupts that thread, and the steps compare it with the current thread so that a
 * replaced run leaves its successor alone. Listeners get start, progress, finish, error and result
 * calls, and controllers are woken once the data store is ready.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.PowerManager;

import java.util.Iterator;

public final class TestController implements Uploadable {
   final PrepController dataStore = new PrepController();
   private final SensorLogger config;
   private final TypedArrayList controllers;
   private PlaceType currentType;
   private Thread runner;
   private boolean running;
   private final TypedArrayList listeners;
   private final Tuple<ManagedTask> tests;
   /**
    * Created when the class loads. The static block below then starts a background thread that
    * loads configuration.
    */
   static final TestController instance = new TestController();
   private long startTime;

   static {
      new Thread(new ControllerRunnable(), "TstCtrl").start();
   }

   /**
    * Calls onReady on every registered controller, last added first. It holds the list's lock, so
    * addController cannot interleave with it.
    */
   final void notifyControllersStop() {
      synchronized(this.controllers) {
         for(int index = this.controllers.length() - 1; index >= 0; --index) {
            ((ControllerCallback)this.controllers.get(index)).onReady();
         }

      }
   }

   /**
    * Step sequence for worker-thread runs. A failed prepare skips the wake lock and the tests and
    * sends no result. Otherwise finishTransaction releases the lock before sendResult stores and
    * reports the outcome.
    */
   final void runTest() {
      TestSummary summary = this.prepareTransaction(false);
      if(!this.prepare(summary)) {
         this.finishTransaction(summary, null);
      } else {
         PowerManager.WakeLock lock = this.acquireWakeLock(summary);
         boolean completed = this.execute(summary);
         this.finishTransaction(summary, lock);
         this.sendResult(summary, completed);
      }
   }

   /**
    * Listener loops go from the last index down, so a listener that removes itself during a call
    * does not shift the indexes still to be visited.
    */
   private void notifyError(Throwable error) {
      for(int index = this.listeners.length() - 1; index >= 0; --index) {
         ((TestListener)this.listeners.get(index)).onError(error);
      }

   }

   public static PrepController getDataStore() {
      return getInstance().dataStore;
   }

   private void notifyStarted(ManagedTask task) {
      Logger2.debug("TstCtrl", "%s started", task.getName());
      TestType type = TestType.fromTask(task);
      assert null != type;

      for(int index = this.listeners.length() - 1; index >= 0; --index) {
         ((TestListener)this.listeners.get(index)).onTestStarted(type);
      }

   }

   /**
    * Stops any current run first. It then sets the place type and sets running to true, which
    * storeResults and TestStore record; startExternal sets it to false. The worker launches under
    * the object lock that stop also takes.
    */
   public void start(PlaceType type) {
      assert null != type;

      if(this.isRunning()) {
         this.stop();
      }

      Logger2.info("TstCtrl", "start(%s)", type);
      synchronized(this) {
         this.currentType = type;
         this.running = true;
         this.runner = new ControllerThread(this, "TstCtrl");
         this.runner.start();
      }
   }

   public static void init() {
      SessionTimer.touch();
   }

   private void notifyFinished(ManagedTask task) {
      Logger2.debug("TstCtrl", "%s finished", task.getName());
      TestType type = TestType.fromTask(task);

      for(int index = this.listeners.length() - 1; index >= 0; --index) {
         ((TestListener)this.listeners.get(index)).onTestFinished(type);
      }

   }

   private void notifyCleanup() {
      for(int index = this.listeners.length() - 1; index >= 0; --index) {
         ((TestListener)this.listeners.get(index)).onCleanup();
      }

   }

   private void notifyResults(TestSummary summary) {
      for(int index = this.listeners.length() - 1; index >= 0; --index) {
         ((TestListener)this.listeners.get(index)).onResult(summary, this.config);
      }

   }

   /**
    * Builds one upload record from each test's parameters, the sensor log and every test type's
    * results in the summary, then saves it. The summary also goes to TestStore at the position
    * found for the earliest test start. Each cell and the WiFi list go to their tables at the
    * positions for their own times. Table insert failures are logged, and shown only with debug
    * logging, so one failing row does not stop the rest.
    */
   private void storeResults(TestSummary summary) {
      // startTime is the moment the results are stored, and getStartTime returns it.
      this.startTime = System.currentTimeMillis();
      // A run started without a type is filed as unspec.
      if(null == this.currentType) {
         this.currentType = PlaceType.unspec;
      }

      DataUploader uploader = DataUploader.getInstance();
      DataRecord record = uploader.createRecord(this.currentType, Boolean.valueOf(this.running), this.startTime);
      Iterator taskIterator = this.tests.iterator();

      while(taskIterator.hasNext()) {
         ManagedTask task = (ManagedTask)taskIterator.next();
         record.param(task.getName()).putAll(task.getParams());
      }

      this.config.writeLog(record);
      Iterator typeIterator = TestType.getAll().iterator();

      while(typeIterator.hasNext()) {
         TestType type = (TestType)typeIterator.next();
         summary.get(type).writeTo(record);
      }

      uploader.saveRecord(record);
      TypedArrayList positions = this.config.getPositions();
      int positionIndex = this.config.positionIndexAt(summary.getMinStart());
      Location location = 0 <= positionIndex?((LocationFix)positions.get(positionIndex)).getLocation():LocationTracker.getInstance().getLastFix().getLocation();
      TestStore.insert(location, this.currentType, this.running, summary);
      TypedArrayList cells = this.config.getCells();

      for(int index = 0; index < cells.length(); ++index) {
         TelephonyState cell = (TelephonyState)cells.get(index);
         location = this.locationAt(cell.getTimestamp());

         try {
            NetworkTable.insert(location, summary.getMinStart(), cell);
         } catch (Throwable error) {
            if(BaseApplication.isDebugLogEnabled()) {
               DialogUtil.showError(error);
            }

            Logger2.error("TstCtrl", "Insert network data: " + error);
         }
      }

      TypedArrayList wifi = this.config.getWifi();
      // All WiFi snapshots go in one insert, located at the first snapshot's time.
      if(!wifi.isEmpty()) {
         location = this.locationAt(((ConnectionSnapshot)wifi.first()).getTimestamp());

         try {
            WifiTable.insert(location, summary.getMinStart(), wifi);
         } catch (Throwable error) {
            if(BaseApplication.isDebugLogEnabled()) {
               DialogUtil.showError(error);
            }

            Logger2.error("TstCtrl", "Insert wifi data: " + error);
         }
      }

   }

   private Location locationAt(long time) {
      int index = this.config.positionIndexAt(time);
      // As for the summary: with no position at that time, the tracker's last fix is used.
      return 0 <= index?((LocationFix)this.config.getPositions().get(index)).getLocation():LocationTracker.getInstance().getLastFix().getLocation();
   }

   /**
    * Tests are indexed by the type's ordinal, so TestType order has to match the ping, download,
    * upload order built in the constructor.
    */
   public ManagedTask getTest(TestType type) {
      assert null != type;

      return (ManagedTask)this.tests.get(type.ordinal());
   }

   /**
    * Starts the sensor logger with an empty sensor list and returns a fresh summary; runTest
    * passes false.
    */
   public TestSummary prepareTransaction(boolean external) {
      Logger2.debug("TstCtrl", "tx01Init()");
      this.config.start(new SensorType[0]);
      return new TestSummary(external);
   }

   /**
    * Adds the traffic to the data store counters, then tells listeners which test type moved.
    * PingTest passes zero bytes to report progress only.
    */
   void recordProgress(ManagedTask task, long received, long sent) {
      this.dataStore.addTraffic(received, sent);
      TestType type = TestType.fromTask(task);

      assert null != type;

      for(int index = this.listeners.length() - 1; index >= 0; --index) {
         ((TestListener)this.listeners.get(index)).onProgress(type);
      }

   }

   /**
    * runner is cleared before cancelling, so isRunning turns false at once and the interrupted
    * run's steps see that they were replaced. The test cancels and the interrupt run under the
    * lock that start uses, so a new run cannot launch in the middle of cancelling.
    */
   public void stop() {
      Thread thread = this.runner;
      this.runner = null;
      if(null != thread) {
         Logger2.debug("TstCtrl", "stop()");
         synchronized(this) {
            Iterator iterator = this.tests.iterator();

            while(iterator.hasNext()) {
               ManagedTask task = (ManagedTask)iterator.next();
               task.cancel();
            }

            thread.interrupt();
         }
      }

   }

   public void finishTransaction(TestSummary summary, PowerManager.WakeLock lock) {
      assert null != summary;

      Logger2.debug("TstCtrl", "tx05Finish()");
      if(null != lock) {
         lock.release();
      }

      // A run that a newer one replaced leaves the newer run's sensor log going.
      if(null == this.runner || Thread.currentThread() == this.runner) {
         this.config.stop();
      }
   }

   public void sendResult(TestSummary summary, boolean completed) {
      assert null != summary;

      Logger2.debug("TstCtrl", "tx06Result()");
      // runner is cleared before listeners are called, so they see isRunning as false. An
      // incomplete run sends a null summary. A replaced run leaves the newer runner in place.
      if(Thread.currentThread() == this.runner) {
         this.runner = null;
      }
      if(completed) {
         this.dataStore.countStat();
         this.storeResults(summary);
         this.notifyResults(summary);
      } else {
         this.notifyResults(null);
      }

   }

   /**
    * Starts the location, telephony and WiFi monitors and the uploader before building the three
    * tests, which share one SensorLogger with the controller.
    */
   private TestController() {
      LocationTracker.start();
      TelephonyMonitor.start();
      WifiMonitor.start();
      DataUploader.init();
      SessionTimer.touch();
      this.controllers = TypedArrayList.create(ControllerCallback.class);
      this.listeners = TypedArrayList.create(TestListener.class);
      this.config = new SensorLogger();
      this.tests = Tuple.of(new ManagedTask[]{new PingTest(this.config), new HttpDownloadTest(this.config), new UploadTest(this.config)});
   }

   /**
    * A callback added after the data store is ready is called at once. One added earlier waits for
    * notifyControllersStop.
    */
   public void addController(ControllerCallback callback) {
      assert null != callback;

      synchronized(this.controllers) {
         this.controllers.add(callback);
         if(this.hasPendingData()) {
            callback.onReady();
         }

      }
   }

   /**
    * Also tells listeners to clean up before the tests run.
    */
   public PowerManager.WakeLock acquireWakeLock(TestSummary summary) {
      Logger2.debug("TstCtrl", "tx03Start()");
      PowerManager powerManager = (PowerManager)BaseApplication.getInstance().getSystemService(Context.POWER_SERVICE);
      // partial wake lock whose release counts as user activity
      PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "TstCtrl");
      lock.acquire();
      this.notifyCleanup();
      return lock;
   }

   public void removeListener(TestListener listener) {
      this.listeners.remove(listener);
   }

   /**
    * Loads configuration now if the store is not ready yet, and wakes the controllers, then warms
    * up the store. On failure the error is stored with the last fix and the network kind,
    * listeners get onError, and this thread's run is cleared so isRunning returns false.
    */
   public boolean prepare(TestSummary summary) {
      Logger2.debug("TstCtrl", "tx02Prepare()");

      // Must run on the runner thread. That is the worker thread from start, or the caller's
      // thread after startExternal.
      assert this.runner == Thread.currentThread();

      BaseApplication.installCrashHandler();

      try {
         if(!this.dataStore.isReady()) {
            this.dataStore.loadConfig();
            this.notifyControllersStop();
         }

         this.dataStore.warmUpIfIdle();
         return true;
      } catch (Throwable error) {
         TestStore.insert(LocationTracker.getInstance().getLastFix().getLocation(), this.currentType, this.running, CellUtils.getActiveNetworkKind(), error);
         this.notifyError(error);
         if(Thread.currentThread() == this.runner) {
            this.runner = null;
         }
         return false;
      }
   }

   /**
    * The caller's thread becomes the runner, so it has to call prepareTransaction, prepare,
    * acquireWakeLock, execute, finishTransaction and sendResult itself.
    */
   public void startExternal(PlaceType type) {
      assert null != type;

      if(this.isRunning()) {
         this.stop();
      }

      Logger2.info("TstCtrl", "startExt(%s)", type);
      synchronized(this) {
         this.currentType = type;
         this.running = false;
         this.runner = Thread.currentThread();
      }
   }

   public void addListener(TestListener listener) {
      assert null != listener;

      this.listeners.add(listener);
   }

   public boolean hasPendingData() {
      return this.dataStore.isReady();
   }

   public boolean isRunning() {
      return null != this.runner;
   }

   /**
    * Runs the tests in order, sleeping the configured pause between them and each task's
    * getPriority value after it. A failed task or an interrupted thread ends the run with false,
    * and that task is not added to the summary. When all three tests pass, the summary gets three
    * entries.
    */
   public boolean execute(TestSummary summary) {
      Thread thread = Thread.currentThread();
      Logger2.debug("TstCtrl", "tx04Execute()");
      int pause = this.dataStore.getSettings().pauseTime.value;

      for(int index = 0; index < this.tests.size(); ++index) {
         if(index > 0) {
            IoUtils.sleepQuietly(pause);
         }

         ManagedTask task = (ManagedTask)this.tests.get(index);
         this.notifyStarted(task);
         task.execute();
         this.notifyFinished(task);
         if(task.isFailed() || thread.isInterrupted()) {
            Logger2.debug("TstCtrl", "Canceled");
            return false;
         }

         summary.add(task);
         IoUtils.sleepQuietly(task.getPriority());
      }

      return true;
   }

   public PlaceType getType() {
      return this.currentType;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public Tuple<ManagedTask> getTests() {
      return this.tests;
   }

   public static TestController getInstance() {
      return instance;
   }
}
