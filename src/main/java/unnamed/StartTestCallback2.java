/*
 * Last queue step; beginTest completes it and then starts the test on the controller.
 */
package unnamed;

class StartTestCallback2 extends TestAction {
	final SpeedTestFragment2 owner;

	StartTestCallback2(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	protected void execute() {
		owner.beginTest(this);
	}
}
