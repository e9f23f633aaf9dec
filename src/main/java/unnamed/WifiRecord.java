package unnamed;

import android.net.NetworkInfo;

/**
 * Read-only copy of one t_wifi row. test_time is not loaded.
 */
public final class WifiRecord implements Measurement {
    private int ipAddress;
    private float lat;
    private float lon;
    private float speedMax;
    private float speedMin;
    private NetworkInfo.DetailedState state;
    private long time;
    private String ssid;
    private float levelMin;
    private float levelMax;

    @Override // unnamed.Measurement
    public long getTime() {
        return this.time;
    }

    void load(WifiCursor record) {
        NetworkInfo.DetailedState[] all = NetworkInfo.DetailedState.values();
        this.time = WifiTable.time.readDateTime(record);
        this.lon = WifiTable.lon.readFloat(record);
        this.lat = WifiTable.lat.readFloat(record);
        // The SSID is stored in the provider column.
        this.ssid = WifiTable.provider.readText(record);
        this.ipAddress = WifiTable.ipAddress.readInt(record);
        int stateId = WifiTable.state.readInt(record);
        // Ordinals outside DetailedState, e.g. -1 or values().length, fall back to the first
        // constant instead of throwing.
        this.state = (stateId < 0 || stateId >= all.length) ? all[0] : all[stateId];
        this.speedMin = WifiTable.speedMin.readFloat(record);
        this.speedMax = WifiTable.speedMax.readFloat(record);
        this.levelMin = WifiTable.levelMin.readFloat(record);
        this.levelMax = WifiTable.levelMax.readFloat(record);
    }

    @Override // unnamed.Measurement
    public float getLon() {
        return this.lon;
    }

    @Override // unnamed.Measurement
    public float getLat() {
        return this.lat;
    }

    public String getSsid() {
        return this.ssid;
    }

    public int getIpAddress() {
        return this.ipAddress;
    }

    public float getSpeedMin() {
        return this.speedMin;
    }

    public float getSpeedMax() {
        return this.speedMax;
    }

    public float getLevelMin() {
        return this.levelMin;
    }

    public float getLevelMax() {
        return this.levelMax;
    }
}
