/*
 * Holds one user-reported problem row, filled from the cursor's current row by load and read
 * through getters.
 */
package unnamed;

/** Contains a problem that was reported by the user. */
public final class ProblemRecord implements Measurement {
    private long time;
    private float lon, lat;
    private ProblemKind type;
    private PlaceType place;
    private String comm;
    
    private String zip, town, street;
    
    public ProblemRecord() { }
    
    @Override
    public long getTime() { return time; }
    
    /**
     * Reads the cursor's current row without moving it.
     */
    void load(ProblemCursor cursor) {
        time = ProblemTable.timeColumn.readDateTime(cursor);
        lon = ProblemTable.lonColumn.readFloat(cursor);
        lat = ProblemTable.latColumn.readFloat(cursor);
        // Kind and place are stored as indexes, which fromIndex turns back into enum values;
        // ProblemTable.insert writes them as ordinals.
        type = ProblemKind.fromIndex(ProblemTable.typeColumn.readInt(cursor));
        place = PlaceType.fromIndex(
                ProblemTable.placeColumn.readInt(cursor));
        comm = ProblemTable.commColumn.readText(cursor);
        zip = ProblemTable.zipColumn.readText(cursor);
        town = ProblemTable.townColumn.readText(cursor);
        street = ProblemTable.streetColumn.readText(cursor);
    }

    @Override
    public float getLon() {
        return lon;
    }

    @Override
    public float getLat() {
        return lat;
    }

    public ProblemKind getType() {
        return type;
    }

    public PlaceType getPlace() {
        return place;
    }

    public String getComm() {
        return comm;
    }
}
