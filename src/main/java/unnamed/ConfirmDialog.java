/*
 * Builds and shows a confirmation dialog from a ConfirmDialogBuilder, holding a message or a
 * custom view plus a checkbox. The constructor inflates the content layout and adds a custom title
 * bar when DialogUtil reports no standard title. setupDialog then fills the views and shows the
 * dialog at once. A ConfirmDialogCallback wraps the caller's DialogButton and calls
 * onCheckedResult on button presses, which writes the checkbox state back into the builder's
 * BooleanParam.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import fxa.std.R;

public final class ConfirmDialog {
    final ConfirmDialogBuilder builder;
    private final View contentView;
    private final AlertDialog.Builder dialogBuilder;

    ConfirmDialog(final ConfirmDialogBuilder builder) {
        super();
        // Exactly one of message and custom view must be set; setupDialog shows one or the other.
        assert (builder.message == null) != (builder.customView == null);
        final Activity activity = BaseApplication.getActivity();
        this.builder = builder;
        this.dialogBuilder = new AlertDialog.Builder(activity);
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.fxa_dlg_confirm_ext, null);
        if (!DialogUtil.hasStandardTitle()) {
            final LinearLayout titleBar = (LinearLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fxa_dlg_titlebar_noicon, null);
            ((TextView) titleBar.findViewById(R.id.fxa_dlg_title)).setText((CharSequence) builder.title);
            this.dialogBuilder.setCustomTitle((View) titleBar);
        }
        this.setupDialog();
    }

    public static ConfirmDialogBuilder askConfirm(final BooleanParam state, final boolean haveCheckbox, final DialogButton callback) {
        // Ask variants turn showCheckbox on; messageConfirm leaves the builder default of false,
        // which hides mTxtCont.
        return new ConfirmDialogBuilder(state, haveCheckbox ? ConfirmMode.askHide : ConfirmMode.askShow, callback).setShowCheckbox(true);
    }

    private void setupDialog() {
        if (!IoUtils.isEmpty(builder.title)) {
            dialogBuilder.setTitle(builder.title);
        }
        dialogBuilder.setIcon(builder.icon);
        dialogBuilder.setInverseBackgroundForced(true);
        dialogBuilder.setView(contentView);
        final LinearLayout mMsgView = (LinearLayout) contentView.findViewById(R.id.fxa_mbox_ext_mMsgView);
        final TextView mTxtMsg = (TextView) contentView.findViewById(R.id.fxa_mbox_ext_mTxtMsg);
        final TextView mTxtCont = (TextView) contentView.findViewById(R.id.fxa_mbox_ext_mTxtCont);
        final CheckBox mCbxAgain = (CheckBox) contentView.findViewById(R.id.fxa_mbox_ext_mCbxAgain);
        // A custom view is added to the message container and the plain message text is hidden.
        if (builder.customView == null) {
            mTxtMsg.setText((CharSequence) builder.message);
        }
        else {
            mTxtMsg.setVisibility(View.GONE);
            mMsgView.addView(builder.customView);
        }
        if (!builder.showCheckbox) {
            mTxtCont.setVisibility(View.GONE);
        }
        mCbxAgain.setChecked(builder.checked);
        // An empty check text, as judged by IoUtils.isEmpty, falls back to the caption resource of
        // the mode.
        if (IoUtils.isEmpty(builder.checkText)) {
            mCbxAgain.setText(builder.mode.messageResId);
        }
        else {
            mCbxAgain.setText((CharSequence) builder.checkText);
        }
        final ConfirmDialogCallback callback = new ConfirmDialogCallback(this, builder.callback.getKind());
        // The wrapper gets the caller's button kind and forwards events to it; cancelable is
        // applied to what showDialog returns.
        DialogUtil.showDialog(dialogBuilder, callback).setCancelable(builder.cancelable);
    }

    public static ConfirmDialogBuilder messageConfirm(final BooleanParam state, final boolean haveCheckbox, final DialogButton callback) {
        return new ConfirmDialogBuilder(state, haveCheckbox ? ConfirmMode.msgHide : ConfirmMode.msgShow, callback);
    }

    final void onCheckedResult() {
        final CheckBox mCbxAgain = (CheckBox) contentView.findViewById(R.id.fxa_mbox_ext_mCbxAgain);
        // Show modes store the checked state as is, and hide modes invert it: in msgHide a ticked
        // box writes false.
        builder.owner.setValue(builder.mode.defaultChecked ? mCbxAgain.isChecked() : (!mCbxAgain.isChecked()));
    }
}
