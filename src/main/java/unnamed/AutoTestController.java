/*
 * Runs a series of automatic tests on a repeating alarm. setRunning resets the counters and calls
 * startService, which schedules the alarm for NCQAsrvAutoRunner. Each alarm leads to
 * executeService, which counts the run and checks the active flag, the count limit and the
 * battery; it then puts the service in the foreground and starts an AutoTestRunThread. That thread
 * calls runTest and then stillRunning, which ends the series once the run count reaches the chosen
 * TestCount. All state lives in the AutoTestParams object and is written back through
 * PrefsConfig.saveAll after each change.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import de.solravik.floq.system.srv.auto.NCQAsrvAutoRunner;
import de.solravik.floq.ui.NCQAuiActExtSrvAuto;
import de.solravik.floq.ui.R;

/**
 * Class responsibility:<pre>
 * * ist Controller für automatische Messungen
 * * steuert automatische Abarbeitung der Messungen durch AutoTest-Service
 * * implementiert das Interface "AutoTestControl"
 * * stellt alle Parameter der automatischen Messungen bereit
 * * bietet Services zur Änderung der Konfiguration
 * </pre>
 */
public final class AutoTestController extends BatteryGate implements AutoTestControl, DialogShowable {

  public static final TestInterval defaultInterval  = TestInterval.M10;
  public static final TestCount    defaultCount     = TestCount.C10;
  public static final BatteryLimit defaultBatteryLevel = BatteryLimit.P10;

  /**
   * Created when the class loads, so calling the empty initialize method is enough to build it
   * along with its params and notifier.
   */
  private static final AutoTestController instance = new AutoTestController();
  private final AutoTestParams            params   = new AutoTestParams();
  /**
   * The 111 given here matches the id that executeService passes to startForeground.
   */
  private final NotificationHelper        notifier = new NotificationHelper(BaseApplication.getInstance(), 111);
  /**
   * Cached alarm PendingIntent; getServiceIntent fills it and stopService clears it.
   */
  private PendingIntent                   alarmIntent;

  private AutoTestController() {
  }

  /**
   * The text shows the run count and the target, with "-" for Always. For a fixed count, a
   * progress bar shows for example 3 of 10. The signal param turns on the default sound, vibration
   * and lights.
   */
  private NotificationCompat.Builder buildNotification(final Context context) {
    TestCount count = getCount();
    int runCount = getRunCount();
    String title = context.getString(R.string.NCQA_EXT_AUTOTEST_NFB_TIT);
    String text = context.getString(R.string.NCQA_EXT_AUTOTEST_NFB_RUNNING_TXT, runCount, count.isAlways() ? "-" : count.count);
    NotificationCompat.Builder builder = notifier.createBuilder(null, 0, title, text);
    attachActivityIntent(context, builder);
    if (!count.isAlways())
      builder.setProgress(count.count, runCount, false);
    builder.setNumber(runCount);
    if (params.signal.value)
      builder.setDefaults(NotificationCompat.DEFAULT_ALL);
    return builder;
  }

  private void attachActivityIntent(final Context context, final NotificationCompat.Builder builder) {
    Intent intent = new Intent(context, NCQAuiActExtSrvAuto.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    PendingIntent pendingTrack = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    builder.setContentIntent(pendingTrack);
  }

  /**
   * Returns false when the series is no longer active. In that case it calls setRunning(false),
   * which cancels the alarm and stops the service, and then removes the notice.
   */
  private boolean keepRunning(final Service service) {
    boolean result = true;
    if (!isAvailable()) {
      setRunning(false);
      notifier.cancel();
      result = false;
    }
    return result;
  }

  /**
   * Decides whether the series goes on; result is true for the check before a run and false for
   * the check after it. With C5, the fifth alarm raises runCount to 5. Before that run, 5 >= 5
   * holds but runCount equals the limit, so the series continues; after the run, 5 >= 5 ends it.
   * On ending, it clears the active flag, cancels the alarm, drops the foreground state and shows
   * a finish notice with sound. It returns false when the series ended or is not active.
   */
  boolean stillRunning(final Service service, final boolean result) {
    assert !result || isAvailable();
    boolean terminate = false;
    int requiredCount = getCount().count;
    int runCount = getRunCount();
    if (isAvailable()) {
      terminate = runCount >= requiredCount;
      // Before a run, the run that has just reached the limit may still go ahead; only a count
      // beyond the limit ends the series at this point.
      terminate &= !result || runCount != requiredCount;
      if (terminate) {
        params.active.setValue(false);
        PrefsConfig.saveAll();
        stopService(false);
        NotificationCompat.Builder builder = notifier.createBuilder(null, 0, R.string.NCQA_EXT_AUTOTEST_NFB_TIT, R.string.NCQA_EXT_AUTOTEST_NFB_FINISH_TXT);
        attachActivityIntent(service, builder);
        builder.setNumber(runCount);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        service.stopForeground(true);
        notifier.show(builder);
      }
    } else terminate = true;
    return !terminate;
  }

  public static AutoTestController getInstance() {
    return instance;
  }

  /**
   * Cancels the repeating alarm through the cached PendingIntent if one exists, or else through
   * one that getServiceIntent builds for the same service intent. affectAll also stops
   * NCQAsrvAutoRunner.
   */
  private void stopService(final boolean affectAll) {
    Logger2.info("NCQAsrvAutoCtrl", "_doSrvStop()");
    DialogUtil.showMessage("stop service");
    if (alarmIntent == null)
      ((AlarmManager)BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE)).cancel(getServiceIntent());
    else {
      alarmIntent.cancel();
      alarmIntent = null;
    }
    if (affectAll) {
      Context context = BaseApplication.getInstance();
      context.stopService(new Intent(context, NCQAsrvAutoRunner.class));
    }
  }

  /**
   * Erzwingt Erzeugung des Auto-Test-Controllers.
   */
  public static void initialize() {
  }

  /**
   * The first alarm fires leadTime seconds from now (10 s by default) and then every interval.
   * With keepAlive, the exact RTC alarm is used, which does not wake the device; otherwise an
   * inexact RTC_WAKEUP alarm is used, which does. The notice is shown without sound or vibration.
   */
  private void startService() {
    Logger2.info("NCQAsrvAutoCtrl", "_doSrvStart()");
    DialogUtil.showMessage("start service");
    AlarmManager alarmManager = (AlarmManager)BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
    long nextRunTime = System.currentTimeMillis() + params.leadTime.value * 1000L;
    if (isKeepAlive()) {
      alarmManager.setRepeating(AlarmManager.RTC, nextRunTime, getIntervalMillis(), getServiceIntent());
    } else {
      alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextRunTime, getIntervalMillis(), getServiceIntent());
    }
    NotificationCompat.Builder notifyBuilder = buildNotification(BaseApplication.getInstance());
    notifyBuilder.setDefaults(0);
    notifier.show(notifyBuilder);
  }

  /**
   * Returns the cached PendingIntent and creates it on first use; FLAG_CANCEL_CURRENT makes
   * Android cancel any matching intent before the new one is made.
   */
  private PendingIntent getServiceIntent() {
    PendingIntent intent;
    if (alarmIntent == null) {
      Context context = BaseApplication.getInstance();
      alarmIntent = PendingIntent.getService(context, 0, new Intent(context, NCQAsrvAutoRunner.class), PendingIntent.FLAG_CANCEL_CURRENT);
      intent = alarmIntent;
    } else {
      intent = alarmIntent;
    }
    return intent;
  }

  /**
   * Runs on AutoTestRunThread and does nothing while a test is already running. It starts an
   * external test for the chosen place and waits the lead time. If interrupted, it only closes the
   * transaction; otherwise it prepares the test, executes it under a wake lock and sends the
   * result.
   */
  final void runTest() {
    TestController testCtrl = TestController.getInstance();
    if (!testCtrl.isRunning()) {
      Logger2.info("NCQAsrvAutoCtrl", "_doStartTest(): init");
      SessionTimer.touch();
      testCtrl.startExternal((PlaceType)params.place.getSelected());
      TestSummary trans = testCtrl.prepareTransaction(true);
      Logger2.debug("NCQAsrvAutoCtrl", "_doStartTest(): wait %ss", params.leadTime);
      // The pref range caps leadTime at 360 s, so value * 1000 stays within int.
      IoUtils.sleepQuietly(params.leadTime.value * 1000);
      // The thread's interrupt flag is read after the wait to tell a cancel apart from a normal
      // end.
      if (Thread.currentThread().isInterrupted()) {
        Logger2.info("NCQAsrvAutoCtrl", "_doStartTest(): canceled");
        testCtrl.finishTransaction(trans, null);
        if (!BaseApplication.isRunning())
          SessionTimer.stop();
      } else {
        if (testCtrl.prepare(trans)) {
          PowerManager.WakeLock lock = testCtrl.acquireWakeLock(trans);
          boolean success = testCtrl.execute(trans);
          // Here finishTransaction receives the wake lock; the other paths pass null because they
          // take none.
          testCtrl.finishTransaction(trans, lock);
          testCtrl.sendResult(trans, success);
        } else testCtrl.finishTransaction(trans, null);
        // The session timer is stopped only when the app itself is not running.
        if (!BaseApplication.isRunning())
          SessionTimer.stop();
        Logger2.info("NCQAsrvAutoCtrl", "_doStartTest(): finished");
      }
    }
  }

  /**
   * Called for each alarm. The run count and last-run time rise before any check, so a run that
   * stillRunning rejects is still counted. The finally block saves the params on every path,
   * including when an exception is thrown.
   */
  public void executeService(final NCQAsrvAutoRunner service) {
    if (TestController.getInstance().isRunning())
      Logger2.warn("NCQAsrvAutoCtrl", "_doSrvExecute() - ignore because test is running");
    else {
      try {
        params.runCount.value++;
        params.lastRun.value = System.currentTimeMillis();
        final TestCount count = getCount();
        Logger2.debug("NCQAsrvAutoCtrl", "_doSrvExecute() - %d (%d)", getRunCount(), count.count);
        // keepRunning comes first, so an inactive series is torn down before the count check.
        if (keepRunning(service) && stillRunning(service, true)) {
          // Below the chosen battery threshold, the run is skipped and a battery notice with sound
          // is shown; this branch leaves the alarm and the active flag untouched.
          if (checkBatteryLevel(service, getBatteryLevel().threshold)) {
            NotificationCompat.Builder notifyBuilder = buildNotification(service);
            // Puts the service in the foreground with the running notice before the test thread
            // starts.
            service.startForeground(111, notifyBuilder.build());
            AutoTestRunThread thread = new AutoTestRunThread(this, "NCQAsrvAutoCtrl", service);
            thread.start();
          } else {
            NotificationCompat.Builder builder = notifier.createBuilder(null, 0, R.string.NCQA_EXT_AUTOTEST_NFB_TIT, R.string.NCQA_EXT_AUTOTEST_NFB_BATTERY_TXT);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            attachActivityIntent(service, builder);
            service.stopForeground(true);
            notifier.show(builder);
          }
        }
      } finally {
        PrefsConfig.saveAll();
      }
    }
  }

  /**
   * stopAll runs first, so setRunning(true) on a live series restarts it from zero: the counters
   * and lastRun are reset, started is set to now, and the alarm is scheduled again. The params are
   * saved in both cases.
   */
  public void setRunning(final boolean run) {
    stopAll();
    params.active.setValue(run);
    if (run) {
      params.runCount.value = 0;
      params.lastRun.value = 0;
      params.started.setValue(System.currentTimeMillis());
      startService();
    }
    PrefsConfig.saveAll();
  }

  @Override
  public boolean isAvailable() {
    return params.active.value;
  }

  public PrefsConfig getParams() {
    return params;
  }

  /**
   * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so a non-null result means
   * the alarm intent is still registered.
   */
  public boolean isServiceScheduled() {
    final BaseApplication context = BaseApplication.getInstance();
    PendingIntent intent = PendingIntent.getService(context, 0, new Intent(context, NCQAsrvAutoRunner.class), PendingIntent.FLAG_NO_CREATE);
    return intent != null;
  }

  public void stopAll() {
    if (isServiceScheduled()) stopService(true);
    notifier.cancel();
  }

  /**
   * Applies changed params. When the series is active, the alarm is scheduled again with the
   * current interval and lead time, replacing the alarm for the same PendingIntent; otherwise
   * everything is stopped.
   */
  public void updateService() {
    if (isAvailable())
      startService();
    else stopService(true);
  }

  /**
   * For example, M10 gives 600000 ms.
   */
  public long getIntervalMillis() {
    return ((TestInterval)params.interval.getSelected()).millis;
  }

  /**
   * For Always the count is Integer.MAX_VALUE, so in practice stillRunning never reaches it.
   */
  public TestCount getCount() {
    return (TestCount)params.count.getSelected();
  }

  public boolean isKeepAlive() {
    return params.keepAlive.value;
  }

  public BatteryLimit getBatteryLevel() {
    return (BatteryLimit)params.battery.getSelected();
  }

  public int getRunCount() {
    return params.runCount.value;
  }
}
