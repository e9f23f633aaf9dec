package fxa.std.ui.pref;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseApplication;
import unnamed.ColorPalette;
import unnamed.PrefActivityBase;
import unnamed.PrefsConfig;

/**
 * Settings screen for any set of configs, started through {@link #create}. The configs cannot
 * travel in the intent, so they are held statically for the screen being started.
 */
public final class FXAuiPrefActivitySimple extends PrefActivityBase {

	private static final String CONFIG_TITLE = "TIT";
	private static final String CONFIG_COLOR = "COL";

	/** Configs of the screen last started */
	private static PrefsConfig[] configs = new PrefsConfig[0];

	private int accentColor;

	public FXAuiPrefActivitySimple() {
		super();
	}

	/** Returns a starter for a screen showing the given configs */
	public static Builder create(PrefsConfig... configs) {
		return new Builder(configs);
	}

	@Override
	public String getTestName() {
		return "FXAuiPrefActivitySimple";
	}

	@Override
	protected PrefsConfig[] getTestSteps() {
		return configs;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		final int title = intent.getIntExtra(CONFIG_TITLE, 0);
		if (title != 0) {
			setTitle(title);
		}
		accentColor = intent.getIntExtra(CONFIG_COLOR, ColorPalette.WHITE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getPreferenceView().getListView().setBackgroundColor(accentColor);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PrefsConfig.saveAll();
	}

	/** Collects title and colour, then starts the screen from the current activity */
	public static final class Builder {
		private final PrefsConfig[] configs;
		private int title;
		private int accentColor = ColorPalette.WHITE;

		Builder(PrefsConfig[] configs) {
			this.configs = configs;
		}

		public Builder setTitle(int title) {
			this.title = title;
			return this;
		}

		/** Background colour of the preference list */
		public Builder setAccentColor(int accentColor) {
			this.accentColor = accentColor;
			return this;
		}

		public void start() {
			FXAuiPrefActivitySimple.configs = configs;
			final Activity activity = BaseApplication.getActivity();
			final Intent intent = new Intent(activity, FXAuiPrefActivitySimple.class);
			intent.putExtra(CONFIG_TITLE, title);
			intent.putExtra(CONFIG_COLOR, accentColor);
			activity.startActivityFromChild(activity, intent, 0);
		}
	}
}
