/*
 * Immutable token built from a token response JSON. It keeps the refresh token passed in, or takes
 * the one in the response when null is passed.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthToken {

	private final String accessToken;

	private final String refreshToken;
	
	private final long expiresAt;

	private final String tokenType;

	private final String scope;

	AuthToken(JSONObject auth, String refreshToken) throws JSONException {
		this.accessToken = auth.getString("access_token");
		// expires_in is in seconds, and the expiry is stored 30 s early: 3600 gives now +
		// 3,600,000 − 30,000 = now + 3,570,000 ms.
		long expiresIn = 1000 * auth.getLong("expires_in");
		long now = System.currentTimeMillis();
		long security = 30000;
		this.expiresAt = now + expiresIn - security;
		this.tokenType = auth.getString("token_type");
		this.scope = auth.getString("scope");
		this.refreshToken = (refreshToken == null) ? auth.getString("refresh_token") : refreshToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

}
