package fxa.std.ui.pref;

import android.content.Context;
import android.preference.EditTextPreference;

/**
 * Text preference that opens no editor dialog on click; its click listener does the editing.
 */
@SuppressWarnings("deprecation")
public class FXAuiPrefEditorNoDlg extends EditTextPreference {

	public FXAuiPrefEditorNoDlg(Context context) {
		super(context);
	}

	/** Does nothing, so only the OnPreferenceClickListener reacts */
	@Override
	protected void onClick() {
	}
}
