package unnamed;

import java.io.File;

/** Contains all data that is collected within a measurement. */
public interface DataRecord {
    /** Saves the record to a file and returns that file. */
    File save() throws AppException;

    RecordWriter section(String kind);

    RecordWriter param(String key);

    /**
     * In JsonRecord, each call appends a new entry under key.
     */
    RecordWriter data(String key);
}
