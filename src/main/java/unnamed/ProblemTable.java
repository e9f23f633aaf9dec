/*
 * Owns the t_probl table of problems the user reports. insert stores one problem with its time,
 * position, address parts and comment. queryCursor and queryRange read a time range back as
 * ProblemRecord objects, and removeRows deletes rows by exact time. Unlike network inserts,
 * failures here reach the caller.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Database access for problems reported by the user during a test. */
public final class ProblemTable extends DbVersionStep
implements StorableRecord, ProblemStore {
    /**
     * Declared before the columns, which receive it during static initialization in field order.
     */
    public static final ProblemTable instance = new ProblemTable();

    public static final DateTimeField timeColumn =
            new DateTimeField(instance, "time");

    public static final FloatField lonColumn =
            new FloatField(instance, "lon");

    public static final FloatField latColumn =
            new FloatField(instance, "lat");

    public static final IntegerField typeColumn =
            new IntegerField(instance, "type");

    public static final IntegerField placeColumn =
            new IntegerField(instance, "place");

    public static final TextField commColumn =
            new TextField(instance, "comm");

    public static final TextField zipColumn =
            new TextField(instance, "zip");

    public static final TextField townColumn =
            new TextField(instance, "town");

    public static final TextField streetColumn =
            new TextField(instance, "street");

    private ProblemTable() {}

    public static ProblemTable getInstance() { return instance; }

    public static ProblemRecord readRecord(ProblemCursor cursor, ProblemRecord dst) {
        if (dst == null) {
            dst = new ProblemRecord();
        }
        dst.load(cursor);

        return dst;
    }

    public static Tuple queryRange(long fromTime, long toTime) {
        TypedArrayList rows = TypedArrayList.create(ProblemRecord.class, 50);

        // Every row becomes a new ProblemRecord; the cursor is closed once all rows are read.
        ProblemCursor cursor = queryCursor(fromTime, toTime);
        while(cursor.hasMore()) {
            rows.add(readRecord(cursor, null));
            cursor.moveToNext();
        }
        cursor.close();

        return rows.toView();
    }
    
    public static void removeRows(LongList times) {
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        
        WhereClause where = new WhereClause()
                .addCondition(timeColumn, Operator2.equal);
        StringBuilder stmt = SqlBuilder.deleteFrom(instance, where);
        
        // One argument array is reused across executions; each pass binds the next time and
        // deletes the rows whose time equals it, so an empty list deletes nothing.
        Object[] rawArgs = new Object [] { null };
        int count = times.size();
        for(int i = 0; i < count; i++) {
            rawArgs[0] = times.get(i);
            db.execSQL(stmt.toString(), rawArgs);
        }
    }

    public static void insert(ProblemSection src, PlaceType type) {
        RowBuilder row = instance.newRecord();

        timeColumn.writeDateTime(row, src.getTime());
        GeoAddress loc = src.getLocation();
        DoublePoint position = loc.getPoint();

        // A missing point or a coordinate of exactly 0.0 is stored as null, each axis on its own:
        // x 0.0 with y 52.1 writes a null lon and a lat of 52.1.
        lonColumn.writeFloat(row,
                (position != null && position.x !=0.0d) ? (float)position.x : null);
        latColumn.writeFloat(row,
                (position != null && position.y !=0.0d) ? (float)position.y : null);

        // Kind and place go in as ordinals, read back by fromIndex in ProblemRecord.load.
        typeColumn.writeInt(row, src.getType().ordinal());
        placeColumn.writeInt(row, type.ordinal());
        commColumn.writeText(row, src.getComment());
        zipColumn.writeText(row, loc.getPostalCode());
        townColumn.writeText(row, loc.getAdminArea());
        streetColumn.writeText(row, loc.getStreet());

        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        instance.insert(db, row);
    }

    public static ProblemCursor queryCursor(long fromTime, long toTime) {
        SQLiteDatabase db = LocalDatabase.open().getDatabase();
        // Inclusive on both ends: from is bound to the greater-or-equal condition and to to the
        // less-or-equal one, in that order.
        WhereClause where = new WhereClause()
                .addCondition(timeColumn, Operator2.greaterEq)
                .addCondition(timeColumn, Operator2.lessEq);
        StringBuilder stmt = SqlBuilder.selectFrom(instance, where);
        SqlBuilder.orderBy(stmt, timeColumn);

        return new ProblemCursor(db.rawQuery(stmt.toString(),
                new String [] { Long.toString(fromTime), Long.toString(toTime) }));
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The base step's result is ignored; this table has no steps of its own and always reports
        // true.
        super.upgrade(db, oldVersion, newVersion);

        return true;
    }

    @Override
    public String tableName() {
        return "t_probl";
    }
}
