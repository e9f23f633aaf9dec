/*
 * Closing the no-cellular-service message in any way finishes the host activity.
 */
package unnamed;

class ExitOnCancelCallback extends DialogButton {
	final SpeedTestFragment2 owner;

	ExitOnCancelCallback(SpeedTestFragment2 owner, ButtonKind style) {
		super(style);
		this.owner = owner;
	}

	@Override
	public void onClose(boolean fromBack) {
		owner.getActivity().finish();
	}
}
