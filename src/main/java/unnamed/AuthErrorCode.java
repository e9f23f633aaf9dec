/*
 * Maps a server error code string to a localized message. The code is appended to a fixed prefix
 * and looked up as a constant name. Each constant holds a string resource id, which is read only
 * when getMessage is called.
 */
package unnamed;

import de.solravik.floq.ui.R;

enum AuthErrorCode {

    AUTH_ERROR_CODE_2(R.string.NCQA_AUTH_ERROR_2),

    AUTH_ERROR_CODE_3(R.string.NCQA_AUTH_ERROR_3),

    AUTH_ERROR_CODE_4(R.string.NCQA_AUTH_ERROR_4),

    AUTH_ERROR_CODE_5(R.string.NCQA_AUTH_ERROR_5),

    AUTH_ERROR_CODE_111(R.string.NCQA_AUTH_ERROR_111),

    AUTH_ERROR_CODE_113(R.string.NCQA_AUTH_ERROR_113),

    AUTH_ERROR_CODE_153(R.string.NCQA_AUTH_ERROR_153),

    AUTH_ERROR_CODE_154(R.string.NCQA_AUTH_ERROR_154),

    AUTH_ERROR_CODE_155(R.string.NCQA_AUTH_ERROR_155),

    AUTH_ERROR_CODE_156(R.string.NCQA_AUTH_ERROR_156);

    private static String codePrefix = "AUTH_ERROR_CODE_";

    private final int messageResId;

    AuthErrorCode(int messageResId) {
        this.messageResId = messageResId;
    }

    /**
     * Example: "111" gives AUTH_ERROR_CODE_111. An unlisted code makes valueOf throw
     * IllegalArgumentException, and so does a null code, because it becomes
     * "AUTH_ERROR_CODE_null".
     */
    static final AuthErrorCode fromCode(String codeNo) {
        return valueOf(codePrefix + codeNo);
    }

    public String getMessage() {
        return ResourceUtils.getString(messageResId);
    }

}
