/*
 * Builds one measurement as an in-memory JSON tree and writes it pretty-printed to the app
 * directory. Named sections hang off the root object. Parameter and data groups sit under PARAM
 * and DATA, which are attached to the root only once param or data is first called. Every writer
 * handed out wraps a node of this same tree, so writes through it show up in the next save.
 */
package unnamed;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRecord implements DataRecord {
    /** The timestamp the measurement was recorded.
     *  This value is used to create the filename. */
    private final long timestamp;
    /**
     * Derived from the timestamp, so 12345 gives 12345.json; two records with the same timestamp
     * share a file name.
     */
    private final String fileName;
    
    private final JsonWriter root;
    private final JsonWriter params;
    private final JsonWriter data;
    
    public JsonRecord(long timestamp) {
        // Rules out a zero timestamp when assertions are on, which would yield 0.json.
        assert timestamp != 0L;
        
        this.timestamp = timestamp;
        this.fileName = this.timestamp + ".json";
        
        root = new JsonWriter(this, new JSONObject());
        params = new JsonWriter(this, new JSONObject());
        data = new JsonWriter(this, new JSONObject());
    }
    
    @Override public RecordWriter section(String kind) {
        return section2(kind);
    }
    
    @Override
    public RecordWriter param(String key) {
        return params(key);
    }
    
    @Override
    public RecordWriter data(String path) {
        return dataEntry(path);
    }
    
    /**
     * Reuses the object already under key or creates it; if the JSON put fails, the root writer is
     * returned and values land at the top level.
     */
    public JsonWriter section2(String key) {
        JsonWriter working;
        
        try {
            JSONObject json = root.json.optJSONObject(key);
            if (json == null) {
                json = new JSONObject();
                root.json.put(key, json);
            }
            working = new JsonWriter(this, json);
        } catch (JSONException ex) {
            working = root;
        }
        
        return working;
    }
    
    public JsonWriter params(String kind) {
        try {
            root.json.put("PARAM", params.json);
        } catch (JSONException ex) {
            //ignore
        }
        
        return childSection(params, kind);
    }
    
    /**
     * Re-putting DATA is harmless since it is the same object each time. Each call appends a fresh
     * object to the array under key, so two calls with "ping" give DATA.ping as a two-element
     * list, each element with its own writer.
     */
    public JsonWriter dataEntry(String key) {
        try {
            root.json.put("DATA", data.json);
        } catch (JSONException ex) {
            //ignore
        }
        
        JsonWriter working;
        try {
            JSONArray json = data.json.optJSONArray(key);
            if (json == null) {
                json = new JSONArray();
                data.json.put(key, json);
            }
            
            JSONObject jsonItem = new JSONObject();
            json.put(jsonItem);
            working = new JsonWriter(this, jsonItem);
        } catch (JSONException ex) {
            return childSection(data, key);
        }
        
        return working;
    }
    
    /**
     * Same get-or-create as section2 but under the given parent, which must be a JsonWriter;
     * failures fall back to the root writer.
     */
    public JsonWriter childSection(RecordWriter parent, String key) {
        assert parent instanceof JsonWriter;
        JsonWriter jsonParent = (JsonWriter) parent;
        
        JsonWriter working;
        try {
            JSONObject json = jsonParent.json.optJSONObject(key);
            if (json == null) {
                json = new JSONObject();
                jsonParent.json.put(key, json);
            }
            working = new JsonWriter(this, json);
        } catch (JSONException ex) {
            working = root;
        }
        
        return working;
    }
    
    /** The name of the file the record is saved to. */
    public String getFileName() {
        return fileName;
    }
    
    @Override
    public File save() throws AppException {
        try {
            final File target = new File(BaseApplication.getAppDir(), getFileName());
            IoUtils.writeTextFile(target.getAbsolutePath(), root.json.toString(2));
            return target;
        } catch(JSONException ex) {
            throw ErrorCode.ERR_FILESAVE.newExceptionWithCause(ex, getFileName());
        }
    }
}
