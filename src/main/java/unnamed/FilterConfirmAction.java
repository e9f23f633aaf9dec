/*
 * Confirm handler that copies the filter dialog's row states into the filter.
 */
package unnamed;

class FilterConfirmAction extends DialogButton {

	final FilterDialog owner;

	FilterConfirmAction(FilterDialog arg, ButtonKind kind) {
		super(kind);
		owner = arg;
	}

	@Override
	public void onPositive() {
		owner.applySelection();
	}
}
