/*
 * Closes the config step of the start queue: cancelling the place dialog completes it with false,
 * and picking a place completes it with true.
 */
package unnamed;

class ConfigLoadCallback2 implements PlaceDialogCallback {
	final SpeedTestFragment2 owner;
	final TestAction callback;

	ConfigLoadCallback2(SpeedTestFragment2 owner, TestAction callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onCancel() {
		callback.complete(false);
	}

	@Override
	public void onPlaceSelected(PlaceType place) {
		// Stored statically; beginTest passes it to the controller, and restarts that skip this
		// step reuse it.
		SpeedTestFragment2.serverConfig = place;
		callback.complete(true);
	}
}
