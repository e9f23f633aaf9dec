package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

/**
 * Table "t_wifi": one row summarising the Wi-Fi snapshots of a test, linked to t_test through
 * test_time.
 */
public final class WifiTable extends DbVersionStep implements StorableRecord {
    /**
     * Declared before the fields, so it exists when they are constructed with it.
     */
    private static final WifiTable INSTANCE = new WifiTable();
    public static final FloatField lat;
    public static final FloatField lon;
    public static final IntegerField ipAddress;
    public static final FloatField levelMax;
    public static final FloatField levelMin;
    public static final TextField provider;
    public static final FloatField speedMax;
    public static final FloatField speedMin;
    public static final IntegerField state;
    public static final DateTimeField test_time;
    public static final ForeignKey testKey;
    public static final DateTimeField time = new DateTimeField(INSTANCE, "time", true);

    static {
        test_time = new DateTimeField(INSTANCE, "test_time");
        lon = new FloatField(INSTANCE, "lon");
        lat = new FloatField(INSTANCE, "lat");
        provider = new TextField(INSTANCE, "provider");
        ipAddress = new IntegerField(INSTANCE, "ipaddr");
        state = new IntegerField(INSTANCE, "state");
        speedMin = new FloatField(INSTANCE, "speed_min");
        speedMax = new FloatField(INSTANCE, "speed_max");
        levelMin = new FloatField(INSTANCE, "level_min");
        levelMax = new FloatField(INSTANCE, "level_max");
        // test_time points at t_test.time, so it must hold a test's start time.
        ForeignKey foreignKey = new ForeignKey(test_time, TestStore.getInstance(), TestStore.time);
        testKey = foreignKey;
    }

    private WifiTable() {
    }

    public static WifiTable getInstance() {
        return INSTANCE;
    }

    /**
     * Matches on test.getTime(), the test's start time. Returns null when cursor.isNotFirst()
     * reports true. The cursor is closed in every case.
     */
    public static WifiRecord findByTest(TestRecord test) {
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        WhereClause where = new WhereClause();
        where.addCondition(test_time, Operator2.equal);
        StringBuilder sql = SqlBuilder.selectFrom(getInstance(), where);
        WifiCursor cursor = new WifiCursor(db.rawQuery(sql.toString(), new String[]{Long.toString(test.getTime())}));
        try {
            WifiRecord fromCursor = cursor.isNotFirst() ? null : fromCursor(cursor, null);
            return fromCursor;
        } finally {
            cursor.close();
        }
    }

    public static WifiRecord fromCursor(WifiCursor cursor, WifiRecord record) {
        if (record == null) {
            record = new WifiRecord();
        }
        record.load(cursor);
        return record;
    }

    /**
     * The first snapshot supplies time, SSID, IP address and state, while the speed and level
     * ranges cover all snapshots. The list must therefore hold at least one entry. Example: link
     * speeds 54, 72, 65 store speed_min 54 and speed_max 72.
     */
    public static void insert(Location location, long testTime, TypedArrayList<ConnectionSnapshot> snapshots) {
        FloatList speeds = new FloatList(snapshots.length());
        FloatList rssis = new FloatList(snapshots.length());
        for (int i = 0; i < snapshots.length(); i++) {
            ConnectionSnapshot shot = snapshots.get(i);
            speeds.add(shot.getWifiInfo().getLinkSpeed());
            rssis.add(shot.getWifiInfo().getRssi());
        }
        WifiTable store = getInstance();
        RowBuilder row = store.newRecord();
        time.writeDateTime(row, Long.valueOf(snapshots.first().getTimestamp()));
        test_time.writeDateTime(row, Long.valueOf(testTime));
        lon.writeFloat(row, Float.valueOf((float) location.getLongitude()));
        lat.writeFloat(row, Float.valueOf((float) location.getLatitude()));
        provider.writeText(row, snapshots.first().getWifiInfo().getSSID());
        ipAddress.writeInt(row, Integer.valueOf(snapshots.first().getWifiInfo().getIpAddress()));
        // State is stored as its DetailedState ordinal. WifiRecord maps ordinals outside the range
        // back to the first constant.
        state.writeInt(row, Integer.valueOf(snapshots.first().getDetailedState().ordinal()));
        speedMin.writeFloat(row, Float.valueOf(Aggregates.min(speeds)));
        speedMax.writeFloat(row, Float.valueOf(Aggregates.max(speeds)));
        levelMin.writeFloat(row, Float.valueOf(Aggregates.min(rssis)));
        levelMax.writeFloat(row, Float.valueOf(Aggregates.max(rssis)));
        try {
            SQLiteDatabase db = LocalDatabase.open().getDatabase();
            store.insert(db, row);
        } catch (Throwable th) {
            Logger2.warn("t_wifi", th);
        }
    }

    @Override // unnamed.SqlSource
    public String tableName() {
        return "t_wifi";
    }

    @Override // unnamed.DbVersionStep
    public boolean upgrade(SQLiteDatabase db, int previousVersion, int newVersion) {
        // Step 9 recreates the table empty, so every earlier row is discarded.
        if (!super.upgrade(db, previousVersion, newVersion) && previousVersion == 9) {
            db.execSQL("DROP TABLE IF EXISTS " + tableName());
            createTable(db);
        }
        return true;
    }
}
