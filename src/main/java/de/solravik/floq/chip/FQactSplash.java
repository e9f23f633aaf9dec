package de.solravik.floq.chip;

import unnamed.ChangelogActivity;

/**
 * The splash screen for the application.
 */
public final class FQactSplash extends ChangelogActivity {
	public FQactSplash() {
		// The splash_screen layout is handed to ChangelogActivity to display.
		super(R.layout.splash_screen);
	}
}
