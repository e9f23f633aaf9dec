package unnamed;

/** A close-button (instance... */
class CloseAction extends DialogButton {

	final AboutDialog dialog;
	
	/** Constructor */
	CloseAction(AboutDialog dialog, ButtonKind kind) {
		super(kind);
		this.dialog = dialog;
	}
	
	/** Uses the default cancel caption */
	@Override
	public String getCloseText() {
		// Uses DialogUtil's shared cancel caption whatever the button kind.
		return getText(DialogUtil.cancelText);
	}
}
