/*
 * Writes typed key-value pairs into one JSON object of a record's tree. Each put swallows
 * JSONException, so a value org.json rejects, such as a NaN or infinite double, is dropped without
 * notice and the remaining writes carry on.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonWriter implements RecordWriter {
    final JsonRecord owner;
    final JSONObject json;

    JsonWriter(JsonRecord owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }
    
    @Override
    public void putAll(PrefsConfig prefs) {
        // Stores each preference under its key name with its stored value; an item that fails is
        // skipped and the loop continues.
        for(PrefItem item : prefs.getItems()) {
            ParamValue value = item.getStore();
            try {
                json.put(item.getKeyName(), value.getObject());
            } catch (JSONException ex) {
                //ignore
            }
        }
    }

    @Override
    public void put(String key, double value) {
        assert json != null;
        try {
            json.put(key, value);
        } catch (JSONException ex) {
            //ignore
        }
    }

    @Override
    public void put(String key, float value) {
        assert json != null;
        try {
            json.put(key, value);
        } catch (JSONException ex) {
            //ignore
        }
    }

    @Override
    public void put(String key, int value) {
        assert json != null;
        try {
            json.put(key, value);
        } catch (JSONException ex) {
            //ignore
        }
    }

    @Override
    public void put(String key, long value) {
        assert json != null;
        try {
            json.put(key, value);
        } catch (JSONException ex) {
            //ignore
        }
    }

    @Override
    public void put(String key, String value) {
        assert json != null;
        
        // Values IoUtils.isEmpty reports as empty are stored as an empty string, so the key is
        // still written.
        String safe = IoUtils.isEmpty(value) ? "" : value;
        
        try {
            json.put(key, safe);
        } catch (JSONException ex) {
            //ignore
        }
    }

    @Override
    public void put(String key, boolean value) {
        assert json != null;
        try {
            json.put(key, value);
        } catch (JSONException ex) {
            //ignore
        }
    }

    @Override
    public void putTimestamp(String key, long timestamp) {
        assert json != null;
        // Stored as the plain long value, with no formatting.
        put(key, timestamp);
    }
}
