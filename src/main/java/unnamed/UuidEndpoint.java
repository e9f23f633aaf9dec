/*
 * Endpoint that posts the access token and the app's UUID to uuid.php. It sets the session's
 * show-name flag from the reply's integer show_name, where any nonzero value means true.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class UuidEndpoint implements AuthEndpoint {

    @Override
    public Tuple buildParams(AuthToken authToken, Pair... base) {
        TypedArrayList<Pair> params = TypedArrayList.create(Pair.class, base.length + 2);
        for (Pair extra : base)
            params.add(extra);
        params.add(Pair.of("access_token", authToken.getAccessToken()));
        params.add(Pair.of("uuid", AppSession.getUuid()));
        return params.toView();
    }

    @Override
    public String getUrl() {
        return "uuid.php";
    }

    @Override
    public void handleResponse(FloqAuthAccessor session, JSONObject response) throws JSONException {
        // A reply without show_name throws JSONException, which performRequest turns into a plain
        // Exception.
        session.setShowNameFlag(response.getInt("show_name") != 0);
    }

}
