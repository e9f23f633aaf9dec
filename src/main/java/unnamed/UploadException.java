package unnamed;

/** An exception raised by the data upload service. */
public final class UploadException extends AppException {
    /**
     * Created through UploadError.createException; args fill the message.
     */
    UploadException(UploadError code, Throwable cause, Object... args) {
        super(code, cause, args);
    }
}
