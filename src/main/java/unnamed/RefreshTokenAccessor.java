package unnamed;

/**
 * Holds only the refresh token, stored under REFRESH_TOKEN and loaded on construction.
 */
public final class RefreshTokenAccessor extends PrefsConfig {
    final StringSetting refreshToken = new StringSetting();

    RefreshTokenAccessor() {
        super("AuthAccessorBaseA");
        StringPref.create(this, this.refreshToken, "REFRESH_TOKEN");
        loadFromPrefs();
    }
}
