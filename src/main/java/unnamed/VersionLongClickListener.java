package unnamed;

import android.view.View;

/** An internal utility class, which allows to switch back to the normal version-view */
class VersionLongClickListener implements View.OnLongClickListener { 
	final AboutDialog dialog;

	/** Constructor */
	VersionLongClickListener(AboutDialog dialog) {
		super();
		this.dialog = dialog;
	}

	/** Allows switching */
	@Override
	public boolean onLongClick(View view) {
		// Switches back to the body; the true result consumes the long click.
		return dialog.setDetailVisible(false);
	}
}
