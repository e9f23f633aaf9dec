/*
 * Ties each confirm dialog kind to its checkbox caption and to whether a ticked box stores true or
 * false.
 */
package unnamed;

import fxa.std.R;

enum ConfirmMode {
    msgShow(R.string.FXA_DLG_CONFIRM_EXT_MSG_SHOW_NEXT, true),
    msgHide(R.string.FXA_DLG_CONFIRM_EXT_MSG_HIDE_NEXT, false),
    askShow(R.string.FXA_DLG_CONFIRM_EXT_ASK_SHOW_NEXT, true),
    askHide(R.string.FXA_DLG_CONFIRM_EXT_ASK_HIDE_NEXT, false);

    /**
     * When false, onCheckedResult stores the inverse of the checkbox.
     */
    final boolean defaultChecked;
    final int messageResId;

    ConfirmMode(final int messageResId, final boolean defaultChecked) {
        this.messageResId = messageResId;
        this.defaultChecked = defaultChecked;
    }
}
