/*
 * Queue step that passes only with a connection and cellular service; otherwise it fails after
 * showing dialogs.
 */
package unnamed;

class NetworkCheck extends TestAction {
	final SpeedTestFragment2 owner;

	NetworkCheck(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	protected void execute() {
		owner.checkNetworkState(this);
	}
}
