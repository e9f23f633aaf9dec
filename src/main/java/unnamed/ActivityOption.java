/*
 * Flags a BaseActivity reads to choose its home and back button handling.
 */
package unnamed;

public enum ActivityOption {

	useHomeButton,
	backButtonIgnore,
	backButtonExit,
	backButtonExitPress2,
	backButtonFinishPress2,
	menuWorkAround,

}
