/*
 * Base for rating sections: writeTo fixes the RATING section and TYPE key, and subclasses supply
 * getType and their own fields.
 */
package unnamed;

public abstract class RatingEntry implements ReportSection {

    @Override
    public final void writeTo(DataRecord record) {
        RecordWriter w = record.section("RATING");
        w.put("TYPE", getType());
        writeFields(w);
    }

    protected abstract void writeFields(RecordWriter w);

    public abstract String getType();
}
