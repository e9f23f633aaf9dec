/*
 * Queue step that passes at once with a real location fix and otherwise asks the user.
 */
package unnamed;

class LocationCheck extends TestAction {
	final SpeedTestFragment2 owner;

	LocationCheck(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	protected void execute() {
		owner.checkLocation(this);
	}
}
