package unnamed;

/**
 * Closing the SIM error message finishes the hosting activity.
 */
class SimErrorDialogCallback extends DialogButton {

	final SpeedTestRunFragment outer;

	SimErrorDialogCallback(final SpeedTestRunFragment outer, final ButtonKind kind) {
		super(kind);

		this.outer = outer;
	}

	@Override
	public void onClose(final boolean global) {
		outer.getActivity().finish();
	}
}
