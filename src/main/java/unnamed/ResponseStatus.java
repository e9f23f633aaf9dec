package unnamed;

/**
 * HTTP status of a server answer; only the 2xx class counts as success.
 */
public final class ResponseStatus {

    /* Status code */
    private final int code;

    private ResponseStatus(final int code) {
        this.code = code;
    }

    public static ResponseStatus fromCode(final int code) {
        return new ResponseStatus(code);
    }

    public boolean isSuccess() {
        return this.code >= 200 && this.code < 300;
    }

    @Override
    public String toString() {
        return "HTTP " + this.code;
    }
}
