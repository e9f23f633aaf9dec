package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

/**
 * Table "t_test" with one row per speed test. The start time in `time` is the key that other
 * tables and lookups match on.
 */
public final class TestStore extends DbVersionStep implements StorableRecord, SessionListener {
    public static final FloatField bDownload;
    public static final FloatField bPing;
    public static final FloatField bUpload;
    public static final FloatField download;
    public static final TestStore INSTANCE = new TestStore();
    public static final FloatField lat;
    public static final FloatField lon;
    public static final IntegerField network;
    public static final IntegerField place;
    public static final FloatField ping;
    public static final DateTimeField testTime;
    /**
     * Static initialisers run in textual order, so INSTANCE already exists when this field and the
     * static block pass it on.
     */
    public static final DateTimeField time = new DateTimeField(INSTANCE, "time", true);
    public static final FloatField upload;
    public static final BooleanField user;

    static {
        TestStore testStore = INSTANCE;
        testTime = new DateTimeField(testStore, "te");
        lon = new FloatField(INSTANCE, "lon");
        lat = new FloatField(INSTANCE, "lat");
        network = new IntegerField(INSTANCE, "netw");
        place = new IntegerField(INSTANCE, "place");
        user = new BooleanField(INSTANCE, "user");
        ping = new FloatField(INSTANCE, "ping");
        download = new FloatField(INSTANCE, "dl");
        upload = new FloatField(INSTANCE, "ul");
        bPing = new FloatField(INSTANCE, "b_ping");
        bDownload = new FloatField(INSTANCE, "b_dl");
        bUpload = new FloatField(INSTANCE, "b_ul");
    }

    private TestStore() {
    }

    public static TestStore getInstance() {
        return INSTANCE;
    }

    /**
     * Looks up the row whose time equals the given value. Returns null when no row matches or when
     * loading the row throws.
     */
    public static TestRecord findById(long startTime) {
        TestRecord result = null;
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        WhereClause where = new WhereClause(time, Operator2.equal);
        Cursor cursor = db.rawQuery(SqlBuilder.selectFrom(getInstance(), where).toString(), new String[]{Long.toString(startTime)});
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        TestCursor testCursor = new TestCursor(cursor);
        try {
            result = fromCursor(testCursor, null);
            return result;
        } catch (Throwable th) {
            return result;
        } finally {
            testCursor.close();
        }
    }

    /**
     * Reuses the given record when it is non-null, otherwise allocates one. Reads the cursor's
     * current row.
     */
    public static TestRecord fromCursor(TestCursor record, TestRecord result) {
        if (result == null) {
            result = new TestRecord();
        }
        result.load(record);
        return result;
    }

    /**
     * Both bounds are inclusive and rows come ordered by time. The first condition binds to
     * fromMillis and the second to toMillis, so both orders must stay in step. The caller closes
     * the cursor.
     */
    public static TestCursor queryRange(long fromMillis, long toMillis) {
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        WhereClause where = new WhereClause();
        where.addCondition(time, Operator2.greaterEq);
        where.addCondition(time, Operator2.lessEq);
        StringBuilder sql = SqlBuilder.selectFrom(getInstance(), where);
        SqlBuilder.orderBy(sql, time);
        return new TestCursor(db.rawQuery(sql.toString(), new String[]{Long.toString(fromMillis), Long.toString(toMillis)}));
    }

    /**
     * Records a test without results: all six result columns are NaN, and time and testTime both
     * get the same current time.
     */
    public static void insert(Location location, PlaceType placeType, boolean _user, TestSettings settings, Throwable t) {
        long now = System.currentTimeMillis();
        TestStore store = getInstance();
        RowBuilder row = store.newRecord();
        time.writeDateTime(row, Long.valueOf(now));
        testTime.writeDateTime(row, Long.valueOf(now));
        lon.writeFloat(row, Float.valueOf((float) location.getLongitude()));
        lat.writeFloat(row, Float.valueOf((float) location.getLatitude()));
        network.writeInt(row, Integer.valueOf(settings.ordinal()));
        place.writeInt(row, Integer.valueOf(placeType.ordinal()));
        user.writeBoolean(row, Boolean.valueOf(_user));
        ping.writeFloat(row, Float.valueOf(Float.NaN));
        download.writeFloat(row, Float.valueOf(Float.NaN));
        upload.writeFloat(row, Float.valueOf(Float.NaN));
        bPing.writeFloat(row, Float.valueOf(Float.NaN));
        bDownload.writeFloat(row, Float.valueOf(Float.NaN));
        bUpload.writeFloat(row, Float.valueOf(Float.NaN));
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        store.insert(db, row);
    }

    /**
     * The summary's start time becomes the key column, and its end time goes to testTime. All
     * three jobs must be present in the summary.
     */
    public static void insert(Location location, PlaceType placeType, boolean _user, TestSummary summary) {
        TestStore store = getInstance();
        RowBuilder row = store.newRecord();
        time.writeDateTime(row, Long.valueOf(summary.getMinStart()));
        testTime.writeDateTime(row, Long.valueOf(summary.getMaxEnd()));
        lon.writeFloat(row, Float.valueOf((float) location.getLongitude()));
        lat.writeFloat(row, Float.valueOf((float) location.getLatitude()));
        network.writeInt(row, Integer.valueOf(summary.getNetKind().ordinal()));
        place.writeInt(row, Integer.valueOf(placeType.ordinal()));
        user.writeBoolean(row, Boolean.valueOf(_user));
        TestJob pingResult = summary.get(TestType.ping);
        TestJob downloadResult = summary.get(TestType.download);
        TestJob uploadResult = summary.get(TestType.upload);
        ping.writeFloat(row, Float.valueOf((float) pingResult.avgRate()));
        download.writeFloat(row, Float.valueOf((float) downloadResult.avgRate()));
        upload.writeFloat(row, Float.valueOf((float) uploadResult.avgRate()));
        // Best rates are narrowed from double to float, like the values above.
        bPing.writeFloat(row, Float.valueOf((float) pingResult.bestRate()));
        bDownload.writeFloat(row, Float.valueOf((float) downloadResult.bestRate()));
        bUpload.writeFloat(row, Float.valueOf((float) uploadResult.bestRate()));
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        store.insert(db, row);
    }

    /**
     * Issues one DELETE per timestamp, each executed on its own. An empty list returns before
     * opening the database.
     */
    public static void deleteByTimes(LongList timestamps) {
        if (!timestamps.isEmpty()) {
            SQLiteDatabase db = LocalDatabase.open().getDatabase();
            WhereClause where = new WhereClause();
            where.addCondition(time, Operator2.equal);
            String sql = SqlBuilder.deleteFrom(getInstance(), where).toString();
            // A single argument array is reused, because each execSQL call binds it before the
            // next iteration overwrites it.
            Object[] args = new Object[1];
            for (int i = 0; i < timestamps.size(); i++) {
                args[0] = timestamps.get(i);
                db.execSQL(sql, args);
            }
        }
    }

    /**
     * Returns every row ordered by time. The caller closes the cursor.
     */
    public static TestCursor queryAll() {
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        StringBuilder sql = SqlBuilder.selectFrom(getInstance());
        SqlBuilder.orderBy(sql, time);
        return new TestCursor(db.rawQuery(sql.toString(), null));
    }

    /**
     * Reads the row the fresh cursor points at. Any exception gives null.
     */
    public static TestRecord findLatest() {
        TestRecord result = null;
        TestCursor cursor = null;
        try {
            cursor = queryAll();
            result = fromCursor(cursor, null);
            return result;
        } catch (Throwable th) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns 0 when the query or the read fails.
     */
    public static int count() {
        Cursor cursor = null;
        try {
            // Table name is written out here instead of using tableName().
            cursor = LocalDatabase.open().getDatabase().rawQuery("select count(*) from t_test", null);
            cursor.moveToNext();
            int result = cursor.getInt(0);
            cursor.close();
            return result;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
                return 0;
            }
            return 0;
        }
    }

    /**
     * Smallest positive ping. Rows with zero or negative ping are excluded.
     */
    public static TestCursor findBestPing() {
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        return new TestCursor(db.rawQuery("select * from t_test where " + ping + " > '0' order by ping limit 1", null));
    }

    /**
     * Largest positive download value.
     */
    public static TestCursor findBestDownload() {
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        return new TestCursor(db.rawQuery("select * from t_test where " + download + " > '0' order by dl DESC limit 1", null));
    }

    /**
     * Largest positive upload value.
     */
    public static TestCursor findBestUpload() {
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        return new TestCursor(db.rawQuery("select * from t_test where " + upload + " > '0' order by ul DESC limit 1", null));
    }

    @Override // unnamed.SqlSource
    public String tableName() {
        return "t_test";
    }

    @Override // unnamed.DbVersionStep
    public boolean upgrade(SQLiteDatabase db, int previousVersion, int newVersion) {
        boolean hasChanged = false;
        if (!super.upgrade(db, previousVersion, newVersion)) {
            int i = previousVersion;
            if (i == 9) {
                // Rows keyed by time 0 are removed before the new columns are added.
                db.execSQL("delete from t_test where time=0");
                i++;
                hasChanged = true;
            }
            if (i == 10) {
                // add every column from b_ping onwards
                Tuple<Column> columns = getColumns();
                // Every column at or after bPing in getColumns() is added, so a column placed
                // there later would also be added by this step.
                int index = columns.indexOf(bPing);
                while (index < columns.size()) {
                    Column column = columns.get(index);
                    // Existing rows read 0 for each added column.
                    db.execSQL("alter table t_test add column " + column.name() + " " + column.type() + " default 0");
                    index++;
                }
                i++;
            }
            if (i == 11) {
                // Existing rows read true for user.
                db.execSQL("alter table t_test add column " + user.name() + " " + user.type() + " default true");
                hasChanged = true;
            }
            // migrate runs only when step 9 or step 11 ran. Step 10 alone does not set hasChanged.
            if (hasChanged) {
                migrate(db);
            }
        }
        return true;
    }
}
