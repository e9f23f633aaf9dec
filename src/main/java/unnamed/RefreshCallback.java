/*
 * Shake listener that asks the main activity to toggle a setting on each shake.
 */
package unnamed;

import de.solravik.floq.chip.FQactMain;

public class RefreshCallback implements ShakeListener {

	final FQactMain main;

	public RefreshCallback(FQactMain main) {
		this.main = main;
	}

	@Override
	public void onShake() {
		FQactMain.runToggleSetting(main);
	}

}
