/*
 * Typed key-value sink for one section of a data record; JsonWriter writes each pair into a JSON
 * object.
 */
package unnamed;

public interface RecordWriter {
    void putAll(PrefsConfig prefs);
    void putTimestamp(String key, long timestamp);
    
    void put(String key, String value);
    void put(String key, long value);
    void put(String key, int value);
    void put(String key, boolean value);
    void put(String key, float value);
    void put(String key, double value);
}
