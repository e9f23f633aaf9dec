// Stand-in for the sign-in server (www.auth-server.example/oauth2/*.php: token, signup, uuid,
// profile); not part of the app. Accounts and tokens live in memory only.
package standin;

import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Error codes (the app maps 2,3,4,5,111,113,153..156 to NCQA_AUTH_ERROR_&lt;code&gt;):
 * {@link #UNKNOWN_USER} 2, {@link #WRONG_PASSWORD} 3, {@link #INVALID_TOKEN} 4, {@link #BAD_REQUEST} 5,
 * {@link #NAME_TAKEN} 111, {@link #EMAIL_TAKEN} 113. Every error is HTTP 400 with
 * {"error":"&lt;code&gt;","error_description":"..."}.
 */
public final class AuthService {
    public static final String UNKNOWN_USER = "2";
    public static final String WRONG_PASSWORD = "3";
    public static final String INVALID_TOKEN = "4";
    public static final String BAD_REQUEST = "5";
    public static final String NAME_TAKEN = "111";
    public static final String EMAIL_TAKEN = "113";
    public static final long EXPIRES_IN = 3600;

    record Reply(int status, String body) {
    }

    /** A registered account; show_name and linked device UUIDs are kept as the app sent them. */
    public static final class Account {
        public final String username;
        final String password;
        public final String name;
        public final String email;
        volatile boolean showName;
        final Set<String> uuids = ConcurrentHashMap.newKeySet();

        Account(String username, String password, String name, String email, boolean showName) {
            this.username = username;
            this.password = password;
            this.name = name;
            this.email = email;
            this.showName = showName;
        }

        public boolean isShowName() { return showName; }
        public Set<String> getLinkedUuids() { return Set.copyOf(uuids); }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();

    /** Registers an account directly (as signup.php would). */
    public Account addAccount(String username, String password) {
        Account a = new Account(username, password, username, username + "@example.invalid", true);
        accounts.put(username, a);
        return a;
    }

    public Account getAccount(String username) { return accounts.get(username); }
    /** Endpoint names in call order, e.g. "signup.php", "token.php:password", "uuid.php". */
    public List<String> getCalls() { synchronized (calls) { return new ArrayList<>(calls); } }
    /** Makes every issued access token invalid (to exercise the refresh grant). */
    public void expireAccessTokens() { accessTokens.clear(); }

    Reply handle(String endpoint, Map<String, String> f) {
        calls.add(endpoint + (f.containsKey("grant_type") ? ":" + f.get("grant_type") : ""));
        if (blank(f.get("client_id")) || blank(f.get("client_secret")))
            return error(BAD_REQUEST, "client_id and client_secret are required");
        switch (endpoint) {
            case "token.php":
                if ("password".equals(f.get("grant_type"))) {
                    Account a = accounts.get(String.valueOf(f.get("username")));
                    if (a == null) return error(UNKNOWN_USER, "unknown user");
                    if (!a.password.equals(f.get("password"))) return error(WRONG_PASSWORD, "wrong password");
                    return tokens(a, newToken());
                }
                if ("refresh_token".equals(f.get("grant_type"))) {
                    String rt = String.valueOf(f.get("refresh_token"));
                    Account a = refreshTokens.get(rt);
                    return a == null ? error(INVALID_TOKEN, "unknown refresh token") : tokens(a, rt);
                }
                return error(BAD_REQUEST, "unsupported grant_type: " + f.get("grant_type"));
            case "signup.php": {
                String user = f.get("username");
                String email = f.get("email");
                if (blank(user) || blank(f.get("password"))) return error(BAD_REQUEST, "username and password are required");
                if (email != null && !email.isEmpty()
                        && accounts.values().stream().anyMatch(a -> email.equalsIgnoreCase(a.email)))
                    return error(EMAIL_TAKEN, "email already registered");
                Account a = new Account(user, f.get("password"), f.get("name"), email, "1".equals(f.get("show_name")));
                if (accounts.putIfAbsent(user, a) != null) return error(NAME_TAKEN, "user name already taken");
                return new Reply(200, Json.of("username", user));
            }
            case "uuid.php": {
                Account a = accessTokens.get(String.valueOf(f.get("access_token")));
                if (a == null) return error(INVALID_TOKEN, "invalid access token");
                if (blank(f.get("uuid"))) return error(BAD_REQUEST, "uuid is required");
                a.uuids.add(f.get("uuid"));
                return new Reply(200, Json.of("show_name", a.showName ? 1 : 0));
            }
            case "profile.php": {
                Account a = accessTokens.get(String.valueOf(f.get("access_token")));
                if (a == null) return error(INVALID_TOKEN, "invalid access token");
                String sn = f.get("show_name");
                if (!"1".equals(sn) && !"0".equals(sn)) return error(BAD_REQUEST, "show_name must be 0 or 1");
                a.showName = "1".equals(sn);
                return new Reply(200, Json.of("show_name", a.showName ? 1 : 0));
            }
            default:
                return new Reply(404, Json.of("error", BAD_REQUEST, "error_description", "unknown endpoint " + endpoint));
        }
    }

    private Reply tokens(Account a, String refreshToken) {
        String at = newToken();
        accessTokens.put(at, a);
        refreshTokens.put(refreshToken, a);
        return new Reply(200, Json.of("access_token", at, "expires_in", EXPIRES_IN, "token_type", "Bearer",
                "scope", "full", "refresh_token", refreshToken));
    }

    private String newToken() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static Reply error(String code, String description) {
        return new Reply(400, Json.of("error", code, "error_description", description));
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }
}
