package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Singleton that follows the telephony state (cell, signal, call and data state) through a
 * PhoneStateListener and hands copies of it to callers and recording SensorLoggers.
 */
public final class TelephonyMonitor extends LocationController {

    private static final String TAG = "DV_TEL";

    /* Events listened to */
    private static final int EVENTS = PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
            | PhoneStateListener.LISTEN_CALL_STATE
            | PhoneStateListener.LISTEN_CELL_LOCATION
            | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
            | PhoneStateListener.LISTEN_DATA_ACTIVITY
            | PhoneStateListener.LISTEN_SERVICE_STATE;

    private static final TelephonyMonitor INSTANCE = new TelephonyMonitor();

    /* Current state; locked while written, as TelephonyState.copyFrom locks its source */
    private final TelephonyState state = new TelephonyState();

    /* Recording loggers, notified newest first */
    private final TypedArrayList<SensorLogger> loggers = TypedArrayList.create(SensorLogger.class);

    private final Handler handler = new Handler(Looper.getMainLooper());

    /* Created on the main thread, because a PhoneStateListener needs a looper */
    private TelephonyListener listener;

    /* Enabled by start(); SessionTimer resumes and stops only enabled monitors */
    private volatile boolean enabled;

    /* Listening is wanted (resume) or not (stop) */
    private boolean wanted;

    /* Registered with the telephony manager */
    private boolean listening;

    private TelephonyMonitor() {
        update();
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static TelephonyMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Enables the monitor and registers its listener.
     */
    public static void start() {
        INSTANCE.enabled = true;
        INSTANCE.resume();
    }

    /**
     * Reads the state afresh, so it is current even while the listener is not registered; the
     * signal strength is the last one the listener reported.
     *
     * @return a copy of the current state
     */
    public TelephonyState getState() {
        update();
        return this.state.copy();
    }

    @Override
    public boolean isRunning() {
        return this.enabled;
    }

    /**
     * Registration runs on the main thread: at once when called there, otherwise posted.
     */
    @Override
    void resume() {
        synchronized (this) {
            this.wanted = true;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listen();
        } else {
            this.handler.post(new ListenTask(this));
        }
    }

    @Override
    synchronized void stop() {
        this.wanted = false;
        if (this.listening) {
            getTelephonyManager().listen(this.listener, PhoneStateListener.LISTEN_NONE);
            this.listening = false;
        }
    }

    /**
     * Registers the listener unless stop came first or it is registered already.
     */
    final synchronized void listen() {
        if (this.wanted && !this.listening) {
            if (this.listener == null) {
                this.listener = new TelephonyListener(this);
            }
            try {
                getTelephonyManager().listen(this.listener, EVENTS);
                this.listening = true;
            } catch (final RuntimeException ex) {
                // Missing permission.
                Logger2.warn(TAG, "listen: %s", ex);
            }
            update();
        }
    }

    /**
     * Reads the state from the telephony and connectivity managers.
     */
    final void update() {
        synchronized (this.state) {
            this.state.update(getTelephonyManager(), (ConnectivityManager) BaseApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE));
        }
        notifyLoggers();
    }

    /**
     * @param dbm the signal strength in dBm, 0 if unknown
     */
    final void updateSignal(final int dbm) {
        synchronized (this.state) {
            this.state.signalStrength = dbm;
            this.state.timestamp = System.currentTimeMillis();
        }
        notifyLoggers();
    }

    /**
     * @param number the number of the incoming call; update() clears it while idle
     */
    final void updateCall(final String number) {
        synchronized (this.state) {
            this.state.callerId = number == null ? "" : number;
        }
        update();
    }

    void addLogger(final SensorLogger logger) {
        synchronized (this.loggers) {
            this.loggers.add(logger);
        }
    }

    void removeLogger(final SensorLogger logger) {
        synchronized (this.loggers) {
            this.loggers.remove(logger);
        }
    }

    private void notifyLoggers() {
        final TelephonyState copy = this.state.copy();
        synchronized (this.loggers) {
            for (int i = this.loggers.length() - 1; i >= 0; --i) {
                this.loggers.get(i).onNetwork(copy);
            }
        }
    }
}
