package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.Timer;

/**
 * Singleton that polls the Wi-Fi state once a second and tells its listeners of every change.
 */
public final class WifiMonitor extends LocationController {

    /* Poll period [ms] */
    private static final long POLL_INTERVAL = 1000L;

    private static final WifiMonitor INSTANCE = new WifiMonitor();

    /* Listeners, notified newest first */
    private final TypedArrayList<StateListener> listeners = TypedArrayList.create(StateListener.class);

    /* Snapshot of the last change */
    private ConnectionSnapshot last;

    /* Poll timer, null while stopped */
    private Timer timer;

    /* Enabled by start(); SessionTimer resumes and stops only enabled monitors */
    private volatile boolean enabled;

    private WifiMonitor() {
    }

    public static WifiMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Enables the monitor and starts polling.
     */
    public static void start() {
        INSTANCE.enabled = true;
        INSTANCE.resume();
    }

    /**
     * @return the Wi-Fi network info of the connectivity manager
     */
    public NetworkInfo getNetworkInfo() {
        final ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    public WifiManager getWifiManager() {
        return (WifiManager) BaseApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * @return a new snapshot of the current state
     */
    public ConnectionSnapshot getSnapshot() {
        return new ConnectionSnapshot(this);
    }

    void addListener(final StateListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    void removeListener(final StateListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public boolean isRunning() {
        return this.enabled;
    }

    /**
     * Starts polling at once. Does nothing while polling.
     */
    @Override
    synchronized void resume() {
        if (this.timer == null) {
            this.timer = new Timer("DV_WIFI", true);
            this.timer.schedule(new PollTask(this), 0, POLL_INTERVAL);
        }
    }

    @Override
    synchronized void stop() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Takes a snapshot; when its Wi-Fi state differs from the last one, the listeners get it.
     */
    final void poll() {
        final ConnectionSnapshot snapshot = getSnapshot();
        final boolean changed;
        synchronized (this) {
            changed = this.last == null || !snapshot.sameWifiAs(this.last);
            if (changed) {
                this.last = snapshot;
            }
        }
        if (changed) {
            synchronized (this.listeners) {
                for (int i = this.listeners.length() - 1; i >= 0; --i) {
                    this.listeners.get(i).onStateChanged(snapshot);
                }
            }
        }
    }
}
