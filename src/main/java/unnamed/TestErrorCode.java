package unnamed;

import de.solravik.floq.ui.R;

/**
 * Error codes of the HTTP tests, each bound to a message string resource.
 */
public enum TestErrorCode implements ErrorCodeSource {

    HTTP_DL_HEADER(R.string.NCQA_ERROR_TEST_HTTP_DL_HEADER),

    HTTP_DL_RESPONSE(R.string.NCQA_ERROR_TEST_HTTP_DL_RESPONSE),

    /** The HTTP upload could not connect to the target endpoint in time. */
    HTTP_UL_CONNTO(R.string.NCQA_ERROR_TEST_HTTP_UL_CONNTO);

    /**
     * The message string resource id, returned by getCode.
     */
    private final int code;

    private TestErrorCode(final int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    /**
     * Creates the exception with extra arguments. createDefault passes none.
     */
    public TestErrorException createWith(final Object... args) {
        return new TestErrorException(this, args);
    }

    public TestErrorException createDefault() {
        return new TestErrorException(this);
    }
}
