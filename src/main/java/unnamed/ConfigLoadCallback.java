/*
 * Receives the result of the place dialog for one step in the pre-test chain. A selection is
 * stored in the fragment's static chosenPlace, which startTest later passes to the controller, and
 * the step succeeds. Cancelling fails the step.
 */
package unnamed;

class ConfigLoadCallback implements PlaceDialogCallback {

	final SpeedTestRunFragment outer;
	final TestAction callback;

	ConfigLoadCallback(final SpeedTestRunFragment outer, final TestAction callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onCancel() {
		callback.complete(false);
	}

	@Override
	public void onPlaceSelected(final PlaceType place) {
		SpeedTestRunFragment.chosenPlace = place;
		callback.complete(true);
	}
}
