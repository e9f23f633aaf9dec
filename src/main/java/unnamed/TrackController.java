/*
 * Runs background tracking of position and network cells. setRunning stores the active flag and
 * starts NCQAsrvTrackRunner. attachRunner, given the running service, shows a notice and starts a
 * TrackThread that runs trackLoop. The loop records one minute at a time and saves a block once
 * enough entries or minutes have built up, until checkTrackable fails. stopTracking stops the
 * service and interrupts the worker, and a shutdown hook schedules a restart while tracking is
 * still active.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import de.solravik.floq.system.srv.track.NCQAsrvTrackRunner;
import de.solravik.floq.ui.NCQAuiActExtSrvTrack;
import de.solravik.floq.ui.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TrackController extends BatteryGate implements ServiceControl {

  static final BatteryLimit defaultBatteryLevel = BatteryLimit.P10;

  private static final TrackController instance = new TrackController();
  private final TrackParams            params      = new TrackParams();
  private final NotificationHelper     notifier    = new NotificationHelper(BaseApplication.getInstance(), 112);
  private final SensorLogger           recorder    = new SensorLogger();
  /**
   * Set by attachRunner and cleared by stopTracking; checkTrackable treats null as stopped.
   */
  private NCQAsrvTrackRunner           runner;
  /**
   * The thread running trackLoop, or null when none was started or it has been stopped.
   */
  private Thread                       worker;

  private TrackController() {
    // Registers a hook so that restartAlarm can schedule the service again on shutdown.
    Runtime.getRuntime().addShutdownHook(new TrackShutdownThread(this));
  }

  private void attachActivityIntent(Context context, NotificationCompat.Builder builder) {
    Intent intent = new Intent(context, NCQAuiActExtSrvTrack.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    PendingIntent pendingTrack = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    builder.setContentIntent(pendingTrack);
  }

  public static TrackController getInstance() {
    return instance;
  }

  /**
   * Stops the recorder and saves what it holds as one record. Nothing is saved when no cells were
   * recorded, even if positions were. Because the recorder is stopped here, trackLoop starts it
   * again on its next pass.
   */
  private void saveAndUpload(final boolean regularInterval) {
    recorder.stop();
    if (!recorder.getCells().isEmpty()) {
      if (!regularInterval) {
        int cellCount = recorder.getCells().length();
        long lastTimestamp = recorder.getCells().last().getTimestamp();
        if (cellCount < 20 || System.currentTimeMillis() - lastTimestamp < 60000L)
          // Kein Speichern falls weniger als 20 Zellenwechsel oder kürzer als 1 Minute her
          return;
      }
      Logger2.debug("NCQAsrvTrackCtrl", "save/upload data...");
      DataRecord record = DataUploader.getInstance().createRecord();
      recorder.writeLog(record);
      DataUploader.getInstance().saveRecord(record);
    }
  }

  /**
   * Shows the tracking notice with the start time, tied to the runner, and then starts the worker
   * thread.
   */
  private void startTracking() {
    Logger2.info("NCQAsrvTrackCtrl", "_doSrvExec()");
    DialogUtil.showMessage("tracking is active");
    DateFormat format = SimpleDateFormat.getDateTimeInstance();
    String title = ResourceUtils.getString(R.string.NCQA_EXT_TRACK_NFB_TIT);
    String message = ResourceUtils.getString(R.string.NCQA_EXT_TRACK_NFB_MSG, format.format(new Date()));
    NotificationCompat.Builder builder = notifier.createBuilder(null, 0, title, message);
    attachActivityIntent(runner, builder);
    builder.setDefaults(0);
    notifier.show(builder, runner);
    worker = new TrackThread(this, "NCQAsrvTrackCtrl");
    worker.start();
  }

  /**
   * If the flag is off, setRunning(false) stops the service that has just attached.
   */
  private boolean keepRunning() {
    boolean result;
    if (isAvailable())
      result = true;
    else {
      setRunning(false);
      result = false;
    }
    return result;
  }

  /**
   * synchronized on the controller, so a second worker started by a later attach waits until the
   * current loop has ended.
   */
  final synchronized void trackLoop() {
    // Start of the current block; it is reset each time the recorder is started.
    long cellsRecorded = System.currentTimeMillis();
    Logger2.debug("NCQAsrvTrackCtrl", "tracking started");
    try {
      SessionTimer.touch();
      SessionTimer.setPinned(false);
      while (checkTrackable()) {
        if (!recorder.isStarted()) {
          cellsRecorded = System.currentTimeMillis();
          recorder.start(SensorType.POSITION, SensorType.NETWORK);
        }
        // When stopTracking interrupts this sleep, the loop ends through the empty catch.
        Thread.sleep(60000L);
        int countMax = Math.max(recorder.getPositions().length(), recorder.getCells().length());
        // With the default of 1000, a block is saved once positions or cells reach 1000 entries.
        boolean allRecorded = countMax >= params.blockSize.value;
        // blockTime is in minutes. The default of 10 gives 600000 ms, so a block is saved at the
        // latest after ten one-minute passes.
        boolean timeElapsed = System.currentTimeMillis() - cellsRecorded >= params.blockTime.value * 60000L;
        if (allRecorded || timeElapsed) {
          boolean periodic = true;
          saveAndUpload(periodic);
        }
      }
    } catch (InterruptedException ex) {
    } catch (Throwable ex) {
      Logger2.error("NCQAsrvTrackCtrl", ex);
      Logger2.error("NCQAsrvTrackCtrl", ex.getMessage() + "\n" + IoUtils.stackTraceToString(ex));
      String title = ResourceUtils.getString(R.string.FXA_MSG_TITLE_ERROR);
      notifier.showError(title, ex.getMessage());
    } finally {
      // Clears the field only if no newer worker has taken its place.
      if (worker == Thread.currentThread())
        worker = null;
      boolean periodic = false;
      // Final save; for this case saveAndUpload applies its extra limits.
      saveAndUpload(periodic);
      SessionTimer.setPinned(true);
      Logger2.debug("NCQAsrvTrackCtrl", "tracking stopped");
    }
  }

  /**
   * Returns false when the runner is gone or the battery is below the chosen threshold. The
   * battery case also stops tracking and shows a notice with sound.
   */
  private boolean checkTrackable() {
    BatteryLimit batThreshold = getBatteryLevel();
    // setRunning() clears the runner field, so keep a reference for the notification
    NCQAsrvTrackRunner service = runner;
    boolean ok;
    // A null runner means tracking was stopped meanwhile (stopTracking).
    if (service == null)
      ok = false;
    else if (checkBatteryLevel(service, batThreshold.threshold))
      ok = true;
    else {
      ok = false;
      setRunning(false);
      NotificationCompat.Builder builder = notifier.createBuilder(null, 0, R.string.NCQA_EXT_TRACK_NFB_TIT, R.string.NCQA_EXT_TRACK_NFB_BATTERY_TXT);
      builder.setDefaults(NotificationCompat.DEFAULT_ALL);
      attachActivityIntent(service, builder);
      // The service was stopped by setRunning(false), so this is a plain notification.
      notifier.show(builder);
    }
    return ok;
  }

  /**
   * Schedules a one-shot alarm 10 s ahead that starts NCQAsrvTrackRunner again, but only while the
   * active flag is set. FLAG_CANCEL_CURRENT replaces any earlier matching intent.
   */
  final void restartAlarm() {
    if (isAvailable()) {
      Logger2.info("NCQAsrvTrackCtrl", "restart tracking in 10s");
      Context context = BaseApplication.getInstance();
      AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
      PendingIntent intent = PendingIntent.getService(context, 0, new Intent(context, NCQAsrvTrackRunner.class), PendingIntent.FLAG_CANCEL_CURRENT);
      am.set(AlarmManager.RTC, System.currentTimeMillis() + 10000L, intent);
    }
  }

  public void attachRunner(final NCQAsrvTrackRunner runner) {
    this.runner = runner;
    if (keepRunning())
      startTracking();
  }

  /**
   * Always stops the current tracking first, so setRunning(true) restarts it; the params are saved
   * in both cases.
   */
  public void setRunning(final boolean run) {
    stopTracking();
    params.active.setValue(run);
    if (run) {
      Context context = BaseApplication.getInstance();
      context.startService(new Intent(context, NCQAsrvTrackRunner.class));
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
   * Stops the service and interrupts the worker. The fields are cleared here, while trackLoop does
   * its final save in its own finally block.
   */
  public void stopTracking() {
    if (runner != null) {
      runner.stopSelf();
      runner = null;
    }
    if (worker != null) {
      worker.interrupt();
      worker = null;
    }
    notifier.cancel();
  }

  public BatteryLimit getBatteryLevel() {
    return (BatteryLimit)params.battery.getSelected();
  }
}
