/*
 * Exception whose message is the localized text for a known server error code, or the raw form
 * "Error: [code] message" when the code is unknown.
 */
package unnamed;

public class AuthException extends Exception {

    public AuthException() {
    }

    public AuthException(String code, String message) {
        super(buildMessage(code, message));
    }

    private static final String buildMessage(String code, String message) {
        String result;
        // Any failure of the lookup, including an unlisted or null code, falls back to the raw
        // text.
        try {
            AuthErrorCode errorCode = AuthErrorCode.fromCode(code);
            result = errorCode.getMessage();
        } catch (Throwable e) {
            result = "Error: [" + code + "] " + message;
        }
        return result;
    }

}
