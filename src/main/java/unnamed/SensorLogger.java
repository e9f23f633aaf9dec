package unnamed;

import android.location.Location;
import android.net.wifi.WifiInfo;

/**
 * Session recorder: while started it logs position fixes, telephony states and Wi-Fi snapshots,
 * each list seeded with the current value (positions only with a real fix), and writes them into a
 * data record.
 */
public final class SensorLogger extends PositionListener implements StateListener {

    private final TypedArrayList<LocationFix> positions = TypedArrayList.create(LocationFix.class);
    private final TypedArrayList<TelephonyState> cells = TypedArrayList.create(TelephonyState.class);
    private final TypedArrayList<ConnectionSnapshot> wifi = TypedArrayList.create(ConnectionSnapshot.class);

    private boolean started;

    public SensorLogger() {
    }

    /**
     * Starts a new log: the lists are cleared, seeded with the current values and then follow the
     * monitors.
     *
     * @param types the sensors to log; none means all
     */
    public void start(final SensorType... types) {
        stop();
        final boolean all = types.length == 0;
        boolean logPositions = all, logCells = all, logWifi = all;
        for (final SensorType type : types) {
            switch (type) {
            case POSITION:
                logPositions = true;
                break;
            case NETWORK:
                logCells = true;
                break;
            case WIFI:
                logWifi = true;
                break;
            }
        }
        // Seeds are read and observers registered outside the lock: the monitors call back while
        // holding their own locks.
        final LocationFix fix = logPositions && LocationTracker.getInstance().hasRealFix()
                ? LocationTracker.getInstance().getLastFix() : null;
        final TelephonyState cell = logCells ? TelephonyMonitor.getInstance().getState() : null;
        final ConnectionSnapshot snapshot = logWifi ? WifiMonitor.getInstance().getSnapshot() : null;
        synchronized (this) {
            this.positions.clear();
            this.cells.clear();
            this.wifi.clear();
            if (fix != null) {
                this.positions.add(fix);
            }
            if (cell != null) {
                this.cells.add(cell);
            }
            if (snapshot != null) {
                this.wifi.add(snapshot);
            }
            this.started = true;
        }
        if (logPositions) {
            LocationTracker.getInstance().addObserver(this);
        }
        if (logCells) {
            TelephonyMonitor.getInstance().addLogger(this);
        }
        if (logWifi) {
            WifiMonitor.getInstance().addListener(this);
        }
    }

    /**
     * Stops logging; the lists keep their entries until the next start.
     */
    public void stop() {
        LocationTracker.getInstance().removeObserver(this);
        TelephonyMonitor.getInstance().removeLogger(this);
        WifiMonitor.getInstance().removeListener(this);
        synchronized (this) {
            this.started = false;
        }
    }

    public synchronized boolean isStarted() {
        return this.started;
    }

    @Override
    public synchronized void onLocation(final LocationFix fix) {
        this.positions.add(fix);
    }

    /**
     * Adds the state when it differs from the last one logged.
     */
    synchronized void onNetwork(final TelephonyState state) {
        if (this.cells.isEmpty() || !state.sameAs(this.cells.last())) {
            this.cells.add(state);
        }
    }

    /**
     * Adds the snapshot when its Wi-Fi state differs from the last one logged.
     */
    @Override
    public synchronized void onStateChanged(final ConnectionSnapshot snapshot) {
        if (this.wifi.isEmpty() || !snapshot.sameWifiAs(this.wifi.last())) {
            this.wifi.add(snapshot);
        }
    }

    public TypedArrayList<LocationFix> getPositions() {
        return this.positions;
    }

    public TypedArrayList<TelephonyState> getCells() {
        return this.cells;
    }

    public TypedArrayList<ConnectionSnapshot> getWifi() {
        return this.wifi;
    }

    /**
     * @return the index of the last fix taken at or before time, -1 if none
     */
    public synchronized int positionIndexAt(final long time) {
        for (int i = this.positions.length() - 1; i >= 0; --i) {
            if (this.positions.get(i).getTimestamp() <= time) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the index of the last telephony state taken at or before time, -1 if none
     */
    public synchronized int cellIndexAt(final long time) {
        for (int i = this.cells.length() - 1; i >= 0; --i) {
            if (this.cells.get(i).getTimestamp() <= time) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the index of the last Wi-Fi snapshot taken at or before time, -1 if none
     */
    public synchronized int wifiIndexAt(final long time) {
        for (int i = this.wifi.length() - 1; i >= 0; --i) {
            if (this.wifi.get(i).getTimestamp() <= time) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Writes the three lists as data entries POSITION, NETWORK and WIFI, in logged order, so the
     * IDX_POS, IDX_NET and IDX_WIFI indexes of the tests refer to them.
     */
    public synchronized void writeLog(final DataRecord record) {
        for (int i = 0; i < this.positions.length(); ++i) {
            final LocationFix fix = this.positions.get(i);
            final Location location = fix.getLocation();
            final RecordWriter w = record.data("POSITION");
            w.putTimestamp("TIME", fix.getTimestamp());
            w.put("LON", location.getLongitude());
            w.put("LAT", location.getLatitude());
            w.put("ALT", location.getAltitude());
            w.put("ACC", location.getAccuracy());
            w.put("PROVIDER", location.getProvider());
        }
        for (int i = 0; i < this.cells.length(); ++i) {
            final TelephonyState state = this.cells.get(i);
            final RecordWriter w = record.data("NETWORK");
            w.putTimestamp("TIME", state.getTimestamp());
            w.put("OPERATOR", state.getOperatorName());
            w.put("MCC", state.getMcc());
            w.put("MNC", state.getMnc());
            w.put("NETWORK_TYPE", state.getNetworkType());
            w.put("TECHNOLOGY", state.getTechnology().name());
            w.put("LAC", state.getLac());
            w.put("CID", state.getCellId());
            w.put("RNC", state.getCellRnc());
            w.put("SIGNAL", state.getSignalStrength());
            w.put("STATE", state.getDetailedState().name());
            w.put("CALL", state.getCallState().name());
            w.put("DATA", state.getDataState().name());
            w.put("ACTIVITY", state.getDataActivity().name());
        }
        for (int i = 0; i < this.wifi.length(); ++i) {
            final ConnectionSnapshot snapshot = this.wifi.get(i);
            final WifiInfo info = snapshot.getWifiInfo();
            final RecordWriter w = record.data("WIFI");
            w.putTimestamp("TIME", snapshot.getTimestamp());
            w.put("STATE", snapshot.getDetailedState().name());
            if (info != null) {
                w.put("SSID", info.getSSID());
                w.put("BSSID", info.getBSSID());
                w.put("RSSI", info.getRssi());
                w.put("LINK_SPEED", info.getLinkSpeed());
                w.put("IP", snapshot.getIpAddress());
            }
        }
    }
}
