package unnamed;

/**
 * Holds the refresh token, stored under REFRESH_TOKEN, and the sign-in server's base URL, stored
 * under BASE_URL; loaded on construction.
 */
public final class RefreshTokenAccessor extends PrefsConfig {
    final StringSetting refreshToken = new StringSetting();
    /** Base URL of the OAuth endpoints token.php, signup.php, uuid.php and profile.php. */
    public final StringSetting baseUrl = new StringSetting("https://www.auth-server.example/oauth2/");

    RefreshTokenAccessor() {
        super("AuthAccessorBaseA");
        StringPref.create(this, this.refreshToken, "REFRESH_TOKEN");
        StringPref.create(this, this.baseUrl, "BASE_URL").setAllowEmpty(false);
        loadFromPrefs();
    }
}
