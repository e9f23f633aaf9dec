/*
 * Process-wide holder of the one current AuthSession: the static setSession writes the single
 * instance, and readers reach it through getInstance.
 */
package unnamed;

public final class AuthSessionHolder {

    private static final AuthSessionHolder INSTANCE = new AuthSessionHolder();

    private AuthSession session;

    private AuthSessionHolder() {
    }

    public static AuthSessionHolder getInstance() {
        return INSTANCE;
    }

    public static void setSession(AuthSession session) {
        INSTANCE.session = session;
    }

    /**
     * False until setSession has been called with a non-null session.
     */
    public boolean hasSession() {
        return this.session != null;
    }

    public AuthSession getSession() {
        return session;
    }

}
