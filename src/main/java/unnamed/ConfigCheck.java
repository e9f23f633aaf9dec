/*
 * Queue step that the place dialog opened by fetchConfig completes.
 */
package unnamed;

class ConfigCheck extends TestAction {
	final SpeedTestFragment2 owner;

	ConfigCheck(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	protected void execute() {
		owner.fetchConfig(this);
	}
}
