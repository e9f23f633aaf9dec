/*
 * Gives FloqApplication FQactMain, the name FloqChip and an icon, and reports "floq.chip" from
 * initModules.
 */
package de.solravik.floq.chip;

import unnamed.FloqApplication;

/**
 * Entry point for the application.
 */
public final class FQapp extends FloqApplication {
	public FQapp() {
		super(FQactMain.class, "FloqChip", R.drawable.icon);
	}


	@Override
	public String initModules() {
		return "floq.chip";
	}
}
