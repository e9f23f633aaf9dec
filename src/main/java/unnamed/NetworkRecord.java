/*
 * Holds one network table row, filled from the cursor's current row by load and exposed through
 * getters.
 */
package unnamed;

public final class NetworkRecord implements Measurement {
    private long time;
    private float lon, lat;
    private String provider;
    private int mnc, mcc;
    private NetworkType technology;
    private int lac, cid, longCid;
    private float level;
    
    public NetworkRecord() {}
    
    @Override
    public long getTime() { return time; }
    
    /**
     * Reads every column of the cursor's current row without moving it; the caller advances the
     * cursor, as NetworkTable.query does.
     */
    void load(NetworkCursor cursor) {
        final Tuple techTypes = NetworkType.getConstants();
        
        // The row's own observation time, not the linked test time.
        time = NetworkTable.timeColumn.readDateTime(cursor);
        lon = NetworkTable.lonColumn.readFloat(cursor);
        lat = NetworkTable.latColumn.readFloat(cursor);
        provider = NetworkTable.providerColumn.readText(cursor);
        mnc = NetworkTable.mncColumn.readInt(cursor);
        mcc = NetworkTable.mccColumn.readInt(cursor);
        int tech = NetworkTable.technologyColumn.readInt(cursor);
        // Stored technology indexes outside the constants' range fall back to the first constant:
        // with five constants, a stored 7 or -1 yields the first, while 2 yields the third.
        technology = tech >= 0 && tech < techTypes.size() ?
                (NetworkType) techTypes.get(tech)
                : (NetworkType) techTypes.first();
        lac = NetworkTable.lacColumn.readInt(cursor);
        cid = NetworkTable.cidColumn.readInt(cursor);
        longCid = NetworkTable.longCidColumn.readInt(cursor);
        level = NetworkTable.levelColumn.readFloat(cursor);
    }
    
    @Override
    public float getLon() { return lon; }
    
    @Override
    public float getLat() { return lat; }
    
    public String getProvider() { return provider; }
    
    public int getMnc() { return mnc; }
    
    public int getMcc() { return mcc; }
    
    public NetworkType getTechnology() { return technology; }
    
    public int getLac() { return lac; }
    
    public int getCid() { return cid; }
    
    public int getLongCid() { return longCid; }
    
    public float getLevel() { return level; }
}
