/*
 * Keeps the signed-in session for one account-based login. login builds a token from the
 * credentials through the subclass and records the login name. It then stores the token's refresh
 * token in the persisted store and registers an Android account that holds the secret and the
 * access token. On a later start, restoreSession rebuilds the token from the stored refresh token
 * and takes the login name from the first account of the type. logout clears both fields and the
 * stored refresh token. Each path that changes the stored refresh token ends with
 * PrefsConfig.saveAll.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;

public abstract class AccountSession implements AuthSession {
    private AuthToken session;
    private final RefreshTokenAccessor store;
    /* Login name of the last successful login or restore in this process; null before and after logout */
    private String username;

    /**
     * Builds a session from a stored refresh token; only restoreSession calls it.
     */
    protected abstract AuthToken createSession(String refreshToken);

    /**
     * Builds a session from login and secret; the refresh token it carries is what restoreSession
     * later starts from.
     */
    protected abstract AuthToken createSessionFor(String login, String secret);

    protected AccountSession() {
        this.store = new RefreshTokenAccessor();
    }

    public final RefreshTokenAccessor getStore() {
        return this.store;
    }

    @Override
    public final void login(String login, String secret) {
        // The session must be set first, because the next lines and registerAccount read its
        // refresh and access tokens.
        this.session = createSessionFor(login, secret);
        this.username = login;
        this.store.refreshToken.parse(this.session.getRefreshToken());
        registerAccount(login, secret);
        PrefsConfig.saveAll();
    }

    @Override
    public final AuthToken getToken() {
        return this.session;
    }

    @Override
    public final String getUsername() {
        return this.username;
    }

    @Override
    public final void logout() {
        // Without the stored refresh token the next start restores nothing.
        this.session = null;
        this.username = null;
        this.store.refreshToken.parse(null);
        PrefsConfig.saveAll();
    }

    private void registerAccount(String login, String secret) {
        // The account gets the secret as its password, and the access token twice: as auth token
        // under the access level's enum name, and as user data under "authtoken".
        AccountManager accountManager = AccountManager.get(BaseApplication.getInstance());
        Account account = new Account(login, getAccountType());
        accountManager.addAccountExplicitly(account, secret, null);
        accountManager.setAuthToken(account, getAccessLevel().name(), this.session.getAccessToken());
        accountManager.setUserData(account, "authAccount", login);
        accountManager.setUserData(account, "accountType", getAccountType());
        accountManager.setUserData(account, "authtoken", this.session.getAccessToken());
    }

    /**
     * Returns false with session and username untouched when no refresh token is stored. Otherwise
     * it replaces the session and stores whatever refresh token the new session reports.
     */
    public final boolean restoreSession() {
        if (this.store.refreshToken.isEmpty()) {
            return false;
        }
        this.session = createSession(this.store.refreshToken.text);
        // The login name is not part of the token: it is the one of the account added at login.
        Account[] accounts = AccountManager.get(BaseApplication.getInstance()).getAccountsByType(getAccountType());
        // With no account of this type the session is restored but username stays null; with
        // several, the first one returned wins.
        this.username = accounts.length == 0 ? null : accounts[0].name;
        this.store.refreshToken.parse(this.session.getRefreshToken());
        PrefsConfig.saveAll();
        return true;
    }
}
