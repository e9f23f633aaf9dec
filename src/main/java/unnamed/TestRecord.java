package unnamed;

/**
 * In-memory copy of one t_test row. Filled only by load().
 */
public final class TestRecord implements Measurement {
    private float bDownload;
    private float bPing;
    private float bUpload;
    private float download;
    private float lat;
    private float lon;
    private float ping;
    private PlaceType place;
    private TestSettings settings;
    private long testTime;
    private long time;
    private boolean user;
    private float upload;

    @Override // unnamed.Measurement
    public long getTime() {
        return this.time;
    }

    /**
     * Reads every column of the cursor's current row. A netw value outside TestSettings' range
     * loads as the first constant.
     */
    void load(TestCursor record) {
        this.time = TestStore.time.readDateTime(record);
        this.testTime = TestStore.testTime.readDateTime(record);
        this.lon = TestStore.lon.readFloat(record);
        this.lat = TestStore.lat.readFloat(record);
        this.settings = TestSettings.fromOrdinal(TestStore.network.readInt(record));
        this.place = PlaceType.fromIndex(TestStore.place.readInt(record));
        this.user = TestStore.user.readBoolean(record);
        this.ping = TestStore.ping.readFloat(record);
        this.download = TestStore.download.readFloat(record);
        this.upload = TestStore.upload.readFloat(record);
        this.bPing = TestStore.bPing.readFloat(record);
        this.bDownload = TestStore.bDownload.readFloat(record);
        this.bUpload = TestStore.bUpload.readFloat(record);
    }

    @Override // unnamed.Measurement
    public float getLon() {
        return this.lon;
    }

    @Override // unnamed.Measurement
    public float getLat() {
        return this.lat;
    }

    /**
     * Same value as getTime(): the start time used as the row key.
     */
    public long getTimestamp() {
        return this.time;
    }

    /**
     * End time for rows written from a summary. Equal to getTime() for rows written without
     * results.
     */
    public long getTestTime() {
        return this.testTime;
    }

    public TestSettings getSettings() {
        return this.settings;
    }

    public PlaceType getPlace() {
        return this.place;
    }

    public float getPing() {
        return this.ping;
    }

    public float getDownload() {
        return this.download;
    }

    public float getUpload() {
        return this.upload;
    }

    public float getBPing() {
        return this.bPing;
    }

    public float getBDownload() {
        return this.bDownload;
    }

    public float getBUpload() {
        return this.bUpload;
    }
}
