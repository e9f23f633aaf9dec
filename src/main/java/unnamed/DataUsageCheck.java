/*
 * Queue step that confirmDataUsage completes, either through a dialog or at once.
 */
package unnamed;

class DataUsageCheck extends TestAction {
	final SpeedTestFragment2 owner;

	DataUsageCheck(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	protected void execute() {
		owner.confirmDataUsage(this);
	}
}
