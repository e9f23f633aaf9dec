package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request kind: its URL (relative to the configured base URL), its form parameters and how a
 * 200 response is applied.
 */
public interface AuthEndpoint {

    Tuple buildParams(AuthToken authToken, Pair... base);

    String getUrl();

    void handleResponse(FloqAuthAccessor session, JSONObject response) throws JSONException;

}
