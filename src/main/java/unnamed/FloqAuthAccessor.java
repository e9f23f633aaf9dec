/*
 * Account session that talks to the token server with HTTPS POSTs of url-encoded forms. Password
 * login and refresh both post to token.php and build an AuthToken from the JSON reply; login also
 * posts the app UUID to uuid.php to load the show-name flag. signUp posts to signup.php and then
 * logs in with the same credentials. Profile updates go through performRequest, where an
 * AuthEndpoint supplies the params and URL and applies a 200 reply. Non-200 replies become
 * AuthException, other failures a plain Exception, both rethrown unchecked.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class FloqAuthAccessor extends AccountSession {

    private static final String LOG_TAG = "AuthAccessorFloq";

    /**
     * Client id and secret go with every request. provider is sent only through performRequest,
     * and the two grant-type pairs choose between password login and refresh on token.php.
     */
    private static final Pair clientIdParam = Pair.of("client_id", "YOUR_CLIENT_ID");

    private static final Pair providerParam = Pair.of("provider", "floq");

    private static final Pair passwordGrantParam = Pair.of("grant_type", "password");

    private static final Pair refreshGrantParam = Pair.of("grant_type", "refresh_token");

    private static final Pair clientSecretParam = Pair.of("client_secret", "YOUR_CLIENT_SECRET");

    /**
     * Show-name preference, default true. The constructor binds it to the stored pref
     * FLAG_SHOW_NAME, and replies from profile.php and uuid.php update it.
     */
    private final BooleanParam showNameFlag = new BooleanParam(true);

    /**
     * The flag is bound before loadFromPrefs() so the stored value reaches it. Restoring the session
     * runs on its own thread, not the caller's.
     */
    public FloqAuthAccessor() {
        BooleanPref.create(getStore(), showNameFlag, "FLAG_SHOW_NAME");
        getStore().loadFromPrefs();
        // The restore thread starts only after the flag is bound and prefs are loaded, so
        // restoreSession runs against loaded settings.
        new AuthAccessorThread(this, LOG_TAG).start();
    }

    @Override
    public String getAccountType() {
        return "de.solravik.floq";
    }

    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.full;
    }

    /**
     * Opens an HTTPS POST with a fresh SSL context and 10 s connect and read timeouts, then writes
     * params as key=value pairs joined by '&'. Only values are url-encoded, and each must be a
     * String. Returns the connection with the body already sent and the response unread.
     */
    private HttpsURLConnection postForm(String url, Tuple params) throws IOException, KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException {
        HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
        SSLContext sslContext = TlsContextFactory.createSslContext();
        conn.setSSLSocketFactory(sslContext.getSocketFactory());
        int timeout = 10 * 1000;
        conn.setReadTimeout(timeout);
        conn.setConnectTimeout(timeout);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        conn.setUseCaches(false);
        conn.setDoOutput(true);
        StringBuilder sb = new StringBuilder(1000);
        for (Pair entry : (Iterable<Pair>) params) {
            sb.append(entry.first).append('=')
                    .append(URLEncoder.encode((String) entry.second, IoUtils.UTF8_CHARSET.name()))
                    .append('&');
        }
        // Removes the '&' added after the last pair, so params must hold at least one pair; with
        // none, setLength(-1) throws.
        sb.setLength(sb.length() - 1);
        byte[] data = sb.toString().getBytes(IoUtils.UTF8_CHARSET);
        // Fixed-length streaming needs the byte count up front, which is why the body is encoded
        // before connecting: "a=1&b=2" is 7 bytes.
        conn.setFixedLengthStreamingMode(data.length);
        conn.setDoInput(true);
        conn.connect();
        OutputStream sink = conn.getOutputStream();
        sink.write(data);
        sink.close();
        return conn;
    }

    private void syncProfile(AuthToken authToken) {
        performRequest(authToken, new UuidEndpoint());
    }

    /**
     * Posts the endpoint's params, plus provider and client credentials, to baseUrl + endpoint
     * URL. A 200 reply is parsed and handed to endpoint.handleResponse. The body is read from the
     * error stream when there is one, otherwise from the input stream.
     */
    private void performRequest(AuthToken authToken, AuthEndpoint endpoint) {
        Tuple params = endpoint.buildParams(authToken, providerParam, clientIdParam, clientSecretParam);
        HttpsURLConnection conn;
        try {
            conn = postForm(getStore().baseUrl.text + endpoint.getUrl(), params);
            SSLContext sslContext = TlsContextFactory.createSslContext();
            conn.setSSLSocketFactory(sslContext.getSocketFactory());
            String msg = conn.getResponseMessage();
            int code = conn.getResponseCode();
            Logger2.debug(LOG_TAG, "auth: %d - %s", code, msg);
            InputStream errorStream = conn.getErrorStream();
            InputStream source = errorStream;
            if (source == null)
                source = conn.getInputStream();
            try {
                BufferedReader stream = new BufferedReader(new InputStreamReader(source));
                String json = IoUtils.readAllLines(stream, LOG_TAG, null);
                // An empty body leaves obj null. A non-200 reply then fails on obj.getString and
                // ends as a plain Exception carrying the HTTP message.
                JSONObject obj = null;
                if (!IoUtils.isEmpty(json))
                    obj = new JSONObject(json);
                if (code != 200) {
                    // The server's error code and error_description become an AuthException, whose
                    // message is localized for known codes.
                    throw new AuthException(obj.getString("error"), obj.getString("error_description"));
                }
                endpoint.handleResponse(this, obj);
            } catch (AuthException e) {
                throw e;
            } catch (Throwable e) {
                throw new Exception(msg);
            } finally {
                // When there is no error stream, source is the input stream. When there is one,
                // source and errorStream are the same stream and it is closed twice through
                // closeQuietly.
                IoUtils.closeQuietly(source);
                IoUtils.closeQuietly(errorStream);
            }
        } catch (Throwable e) {
            // Checked exceptions leave undeclared through rethrowUnchecked.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Does nothing unless the current session is a FloqAuthAccessor that holds a token. Otherwise
     * it posts the flag to profile.php and saves all prefs only after the reply has been applied.
     * If the request throws, saveAll is skipped.
     */
    public static void setShowName(boolean showName) {
        AuthSession s = AuthSessionHolder.getInstance().getSession();
        if (!(s instanceof FloqAuthAccessor))
            return;
        FloqAuthAccessor sess = (FloqAuthAccessor) s;
        if (sess.getToken() == null)
            return;
        sess.updateProfile(showName);
        PrefsConfig.saveAll();
    }

    /**
     * Called from handleResponse of the endpoints; it changes only the local flag, not the server.
     */
    void setShowNameFlag(boolean showName) {
        showNameFlag.setValue(showName);
    }

    private void updateProfile(boolean showName) {
        performRequest(getToken(), new ProfileEndpoint(showName));
    }

    /**
     * False when there is no session or the session is of another type.
     */
    public static boolean isShowName() {
        AuthSession s = AuthSessionHolder.getInstance().getSession();
        return s instanceof FloqAuthAccessor && ((FloqAuthAccessor) s).showNameFlag.value;
    }

    /**
     * Refresh: exchanges the refresh token rt at token.php. The new AuthToken keeps rt, because rt
     * is passed in place of a refresh_token from the reply.
     */
    @Override
    protected AuthToken createSession(String rt) {
        try {
            HttpsURLConnection conn = postForm(getStore().baseUrl.text + "token.php",
                    new Tuple(new Pair[] { clientIdParam, clientSecretParam, refreshGrantParam,
                            Pair.of("refresh_token", rt) }));
            String msg = conn.getResponseMessage();
            int code = conn.getResponseCode();
            Logger2.debug(LOG_TAG, "auth: %d - %s", code, msg);
            InputStream errorStream = conn.getErrorStream();
            InputStream source = errorStream;
            if (source == null)
                source = conn.getInputStream();
            try {
                BufferedReader stream = new BufferedReader(new InputStreamReader(source));
                String json = IoUtils.readAllLines(stream, LOG_TAG, null);
                // An unparsable body fails here and, through the catch below, ends as a plain
                // Exception with the HTTP message.
                JSONObject obj = new JSONObject(json);
                if (code != 200) {
                    throw new AuthException(obj.getString("error"), obj.getString("error_description"));
                }
                return new AuthToken(obj, rt);
            } catch (AuthException e) {
                throw e;
            } catch (Throwable e) {
                throw new Exception(msg);
            } finally {
                IoUtils.closeQuietly(source);
                IoUtils.closeQuietly(errorStream);
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Sends showName as "1" or "0". On a 200 reply the body is never read, and login runs with the
     * same login and password.
     */
    @Override
    public void signUp(String name, String email, String login, String password, boolean showName) {
        try {
            HttpsURLConnection conn = postForm(getStore().baseUrl.text + "signup.php",
                    new Tuple(new Pair[] { clientIdParam, clientSecretParam, Pair.of("username", login),
                            Pair.of("password", password), Pair.of("name", name), Pair.of("email", email),
                            Pair.of("show_name", showName ? "1" : "0") }));
            String msg = conn.getResponseMessage();
            int code = conn.getResponseCode();
            Logger2.debug(LOG_TAG, "auth: %d - %s", code, msg);
            if (code == 200) {
                login(login, password);
                return;
            }
            InputStream errorStream = conn.getErrorStream();
            InputStream source = errorStream;
            if (source == null)
                source = conn.getInputStream();
            try {
                BufferedReader stream = new BufferedReader(new InputStreamReader(source));
                String json = IoUtils.readAllLines(stream, LOG_TAG, null);
                JSONObject obj = new JSONObject(json);
                // Every non-200 reply ends here: as AuthException when the body has error fields,
                // otherwise as an Exception with the HTTP message.
                throw new AuthException(obj.getString("error"), obj.getString("error_description"));
            } catch (AuthException e) {
                throw e;
            } catch (Throwable e) {
                throw new Exception(msg);
            } finally {
                IoUtils.closeQuietly(source);
                IoUtils.closeQuietly(errorStream);
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Password login: the token takes its refresh token from the reply, and syncProfile loads the
     * show-name flag from uuid.php before the token is returned.
     */
    @Override
    protected AuthToken createSessionFor(String userName, String password) {
        try {
            HttpsURLConnection conn = postForm(getStore().baseUrl.text + "token.php",
                    new Tuple(new Pair[] { passwordGrantParam, clientIdParam, clientSecretParam,
                            Pair.of("username", userName), Pair.of("password", password) }));
            String msg = conn.getResponseMessage();
            int code = conn.getResponseCode();
            Logger2.debug(LOG_TAG, "auth: %d - %s", code, msg);
            InputStream errorStream = conn.getErrorStream();
            InputStream source = errorStream;
            if (source == null)
                source = conn.getInputStream();
            try {
                BufferedReader stream = new BufferedReader(new InputStreamReader(source));
                String json = IoUtils.readAllLines(stream, LOG_TAG, null);
                JSONObject obj = new JSONObject(json);
                if (code != 200) {
                    throw new AuthException(obj.getString("error"), obj.getString("error_description"));
                }
                AuthToken token = new AuthToken(obj, null);
                // If the uuid request fails, the login fails as well. Its AuthException passes
                // through, and any other error becomes an Exception with token.php's response
                // message.
                syncProfile(token);
                return token;
            } catch (AuthException e) {
                throw e;
            } catch (Throwable e) {
                throw new Exception(msg);
            } finally {
                IoUtils.closeQuietly(source);
                IoUtils.closeQuietly(errorStream);
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so this unchecked cast lets the
        // original checked throwable escape. Callers write throw so the compiler sees the method
        // end.
        throw (T) thrown;
    }

}
