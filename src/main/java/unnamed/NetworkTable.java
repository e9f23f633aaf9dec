/*
 * Owns the t_netw table: insert stores one cell observation taken during a test, keyed by its own
 * time and linked to the test through test_time. Reads go through queryRange or queryByTime, whose
 * rows readRecord turns into NetworkRecord objects; query combines both to gather a test's rows.
 * upgrade carries older schemas forward after the shared base step.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

/** Network cell events recorded during tests. Each row is linked to
 * the test record by its test time ({@link #testTimeColumn}). */
public final class NetworkTable extends DbVersionStep implements StorableRecord {
    /**
     * Must stay above the column fields, since static fields initialize in order and each column
     * constructor receives this instance; moved below, they would get null.
     */
    private static final NetworkTable instance = new NetworkTable();
    
    public static final DateTimeField timeColumn =
            new DateTimeField(instance, "time", true);
    
    public static final DateTimeField testTimeColumn =
            new DateTimeField(instance, "test_time");
    
    public static final FloatField lonColumn =
            new FloatField(instance, "lon");
    
    public static final FloatField latColumn =
            new FloatField(instance, "lat");
    
    public static final TextField providerColumn =
            new TextField(instance, "provider");
    
    public static final IntegerField mncColumn =
            new IntegerField(instance, "mnc");
    
    public static final IntegerField mccColumn =
            new IntegerField(instance, "mcc");
    
    public static final IntegerField technologyColumn =
            new IntegerField(instance, "technology");
    
    public static final IntegerField lacColumn =
            new IntegerField(instance, "lac");
    
    public static final IntegerField cidColumn =
            new IntegerField(instance, "cid");
    
    public static final IntegerField longCidColumn =
            new IntegerField(instance, "long_cid");
    
    public static final FloatField levelColumn =
            new FloatField(instance, "level");
    
    public static final ForeignKey testTimeRelation =
            new ForeignKey(testTimeColumn, TestStore.getInstance(), TestStore.time);
    
    private NetworkTable() {
    }
    
    public static NetworkTable getInstance() {
        return instance;
    }

    /**
     * Fills dst when one is given so a caller can reuse an object, otherwise creates a new record.
     */
    public static NetworkRecord readRecord(NetworkCursor cursor, NetworkRecord dst) {
        if (dst == null) {
            dst = new NetworkRecord();
        }
        dst.load(cursor);
        
        return dst;
    }
    
    public static NetworkCursor queryByTime(long testTime) {
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        // Placeholders bind in condition order, so the query selects rows with test_time equal to
        // testTime and level below 0, ordered by time.
        WhereClause where = new WhereClause()
                .addCondition(testTimeColumn, Operator2.equal)
                .addCondition(levelColumn, Operator2.less);
        StringBuilder stmt = SqlBuilder.selectFrom(getInstance(), where);
        SqlBuilder.orderBy(stmt, timeColumn);
        
        return new NetworkCursor(db.rawQuery(stmt.toString(),
                new String []{Long.toString(testTime), "0"}));
    }
    
    public static NetworkCursor queryRange(long fromTime, long toTime) {
        final SQLiteDatabase db = LocalDatabase.open().getDatabase();
        // Both bounds come from the arguments, fromTime then toTime, and SQL between includes both
        // ends.
        final WhereClause where = new WhereClause()
                .addCondition(timeColumn, Operator2.between);
        final StringBuilder stmt = SqlBuilder.selectFrom(getInstance(), where);
        SqlBuilder.orderBy(stmt, timeColumn);
        
        return new NetworkCursor(db.rawQuery(stmt.toString(),
                new String []{Long.toString(fromTime), Long.toString(toTime)}));
    }

    @SuppressWarnings("unchecked")
    public static Tuple query(TestRecord record) {
        // Rows are first taken from a time window widened by 10000 on each side: record time 50000
        // and getTestTime 80000 scan 40000 to 90000.
        TypedArrayList rows = TypedArrayList.create(NetworkRecord.class, 50);
        
        NetworkCursor cursor = queryRange(
                record.getTime() - 10000,
                record.getTestTime() + 10000);
        while(cursor.hasMore()) {
            rows.add(readRecord(cursor, null));
            cursor.moveToNext();
        }
        cursor.close();

        // Only when the window finds nothing does it fall back to rows whose test_time equals the
        // record's time.
        if(rows.isEmpty()) {
            cursor = queryByTime(record.getTime());
            while(cursor.hasMore()) {
                rows.add(readRecord(cursor, null));
                cursor.moveToNext();
            }
            cursor.close();
        }
        
        return rows.toView();
    }

    /**
     * Row time is the telephony state's timestamp and position the location's coordinates narrowed
     * to float; technology is stored as its enum ordinal, which NetworkRecord.load maps back.
     */
    public static void insert(Location location,
                              long testTime,
                              TelephonyState cellsAround) {
        RowBuilder row = getInstance().newRecord();
        timeColumn.writeDateTime(row, cellsAround.getTimestamp());
        testTimeColumn.writeDateTime(row, testTime);
        lonColumn.writeFloat(row, (float) location.getLongitude());
        latColumn.writeFloat(row, (float) location.getLatitude());
        providerColumn.writeText(row, cellsAround.getOperatorName());
        mncColumn.writeInt(row, cellsAround.getMnc());
        mccColumn.writeInt(row, cellsAround.getMcc());
        technologyColumn.writeInt(row, cellsAround.getTechnology().ordinal());
        lacColumn.writeInt(row, cellsAround.getLac());
        cidColumn.writeInt(row, cellsAround.getCellId());
        longCidColumn.writeInt(row, cellsAround.getCellRaw());
        levelColumn.writeFloat(row, (float) cellsAround.getSignalStrength());
        
        // Only the database write is guarded: a failed insert is logged under t_netw and not
        // reported to the caller.
        try {
            SQLiteDatabase store = LocalDatabase.open().getDatabase();
            instance.insert(store, row);
        } catch (Throwable ex) {
            Logger2.warn("t_netw", ex);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The base step answers only for versions below 9; if it reports true, nothing more runs.
        if (super.upgrade(db, oldVersion, newVersion)) {
            return true;
        }
        
        boolean migrate = false;
        int version = oldVersion;
        
        // Version 9 keeps one row per time (the highest rowid), adds test_time and links each row
        // to the test whose window, its time minus 10000 to its te plus 2000, holds the row's
        // time. Example: a test at 20000 with te 30000 claims a row at 15000; a row at 50000
        // matching no test takes the largest test_time of earlier rows, and rows still unmatched
        // are deleted.
        if(version == 9) {
        // Upgrade from version 9: remove duplicate rows.
            db.execSQL("delete from t_netw where rowid not in ("
                    + "select max(rowid) from " + "t_netw" + " group by time)");

            // Add test time column.
            db.execSQL("alter table " + tableName() + " add column " +
                    testTimeColumn.name() + " " + testTimeColumn.type() + " default 0");
            
            // Link rows to the test whose time range contains them.
            db.execSQL("update t_netw set test_time="
                    + "(select time from t_test where t_netw.time between t_test.time-10000 and t_test.te+2000)");
            // Uninitialized network events are set to the test time of
            // the latest earlier record.
            db.execSQL("update t_netw set test_time="
                    + "  (select max(t.test_time) from t_netw t"
                    + "    where t.test_time is not null"
                    + "      and t.time < t_netw.time) where test_time is null");
            // Delete all rows that still have no test time.
            db.execSQL("delete from " + tableName() + " where " + testTimeColumn.name() + " is null");
            // Done.
            ++version;
            // version moves to 10, so the long cell id step below also runs.
            migrate = true;
        }
        
        // Any start from 9 to 15 adds long_cid, with -1 as the default for existing rows.
        if(version < 16) {
        // Upgrade from versions below 16: add long cell id column.
            final Column icolLongCid = longCidColumn;
                
            db.execSQL("alter table " + tableName() + " add column "
                    + icolLongCid.name() + " " + icolLongCid.type() + " default -1");
            
            migrate = true;
        }
        
        // migrate runs only when a step above changed the schema; from 16 onward the method
        // returns true with no changes.
        if(migrate) {
            migrate(db);
        }
        
        return true;
    }

    @Override
    public String tableName() {
        return "t_netw";
    }
}
