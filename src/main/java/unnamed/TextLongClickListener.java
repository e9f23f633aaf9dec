package unnamed;

import android.view.View;

/** An internal utility class, which allows to switch to the deeper more technical version-view */
class TextLongClickListener implements View.OnLongClickListener {

	final AboutDialog dialog;
	
	/** Constructor */
	TextLongClickListener(AboutDialog dialog) {
		super();
		this.dialog = dialog;
	}

	/** Allows switching */
	@Override
	public boolean onLongClick(View view) {
		// Always consumes the long click, also when no version HTML is loaded.
		return dialog.setDetailVisible(true);
	}
	
}
