package unnamed;

/**
 * Login operations a session type offers, plus its account type and access level.
 */
public interface AuthSession {

    /**
     * login with userName and password
     */
    public void login(String userName, String password);

    public void signUp(String name, String email, String login, String password, boolean showName);

    AuthToken getToken();

    /**
     * login name of the session's user, null while nobody has logged in
     */
    String getUsername();

    /**
     * forget the session and its stored refresh token
     */
    void logout();

    /**
     * get the string representation of the type of login session
     */
    public String getAccountType();

    AccessLevel getAccessLevel();

}
