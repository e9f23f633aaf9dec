/*
 * Endpoint that posts show_name ("1" or "0") with the access token to profile.php. On success it
 * copies that same requested value into the session's flag and ignores the reply body.
 */
package unnamed;

import org.json.JSONObject;

public final class ProfileEndpoint implements AuthEndpoint {

	private final boolean showName;
	
	public ProfileEndpoint(boolean showName) {
		this.showName = showName;
	}

	@Override
	public Tuple buildParams(AuthToken authToken, Pair... base) {
		// Capacity is the base pairs plus the two pairs added below.
		TypedArrayList<Pair> params = TypedArrayList.create(Pair.class, base.length+2);
		for(Pair extra: base) params.add(extra);
		params.add(Pair.of("access_token", authToken.getAccessToken()));
		params.add(Pair.of("show_name", showName ? "1" : "0"));
		return params.toView();
	}

	@Override
	public String getUrl() {
		return "profile.php";
	}

	@Override
	public void handleResponse(FloqAuthAccessor session, JSONObject response) {
		session.setShowNameFlag(showName);
	}
	
}
