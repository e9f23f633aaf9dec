package fxa.std.ui.pref;

import android.content.Context;
import android.os.Bundle;
import android.preference.EditTextPreference;

/**
 * Text editor preference whose dialog can be reopened from outside, e.g. after a rejected value.
 */
@SuppressWarnings("deprecation")
public class FXAuiPrefEditorExt extends EditTextPreference {

	public FXAuiPrefEditorExt(Context context) {
		super(context);
	}

	/** Shows the editor dialog; public so change listeners can reopen it */
	@Override
	public void showDialog(Bundle state) {
		super.showDialog(state);
	}
}
