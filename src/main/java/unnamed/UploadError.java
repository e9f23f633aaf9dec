/*
 * Upload error codes, each tied to a string resource that getCode returns and createException
 * wraps in an UploadException without a cause.
 */
package unnamed;

import de.solravik.floq.ui.R;

/** Error code associated with data upload operations. */
public enum UploadError implements ErrorCodeSource {
    INIT_BAK(R.string.NCQA_ERR_DIO_INIBAK),
    UPLOAD(R.string.NCQA_ERR_DIO_UPLOAD);
    
    private final int messageRes;
    
    private UploadError(int scope) {
        messageRes = scope;
    }
    
    @Override
    public int getCode() {
        return messageRes;
    }
    
    /**
     * args are handed on unchanged; DataUploader passes the backup directory or the response
     * status.
     */
    public UploadException createException(Object... args) {
        return new UploadException(this, null, args);
    }
}
