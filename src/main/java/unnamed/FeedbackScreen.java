/*
 * Holds the feedback reply address as a single string setting, registered under a fixed key before
 * loadFromPrefs runs.
 */
package unnamed;

final class FeedbackScreen extends PrefsConfig {
	final StringSetting feedbackForm = new StringSetting();
	
	FeedbackScreen() {
		super("NCQAuiPnlFrgmtFbck");
		StringPref.create(this, feedbackForm, "NCQAuiPnlFrgmtFbck");
		loadFromPrefs();
	}
}
