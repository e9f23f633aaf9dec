package unnamed;

import android.os.Bundle;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.widget.FrameLayout;

/**
 * Settings activity: one {@link PreferenceCategory} per config of {@link #getTestSteps()}, titled
 * with its display name, holding the widgets of the config's enabled items. The screen is built
 * again whenever an item's enabled state changes.
 */
@SuppressWarnings("deprecation")
public abstract class PrefActivityBase extends BaseActivity implements PrefListener {

	/** Id of the frame built in code that holds the preference list. */
	private static final int FXA_PREF_VIEW_ID = 1;

	private PreferenceView preferenceView;

	protected PrefActivityBase() {
		super();
	}

	/** Name of the settings screen, also the log tag */
	public abstract String getTestName();

	/** The configs shown, in order */
	protected abstract PrefsConfig[] getTestSteps();

	@Override
	public String getLogTag() {
		return getTestName();
	}

	/** The preference list; its screen's first preference is the first config's category */
	public final PreferenceView getPreferenceView() {
		return preferenceView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final FrameLayout frame = new FrameLayout(this);
		frame.setId(FXA_PREF_VIEW_ID);
		setContentView(frame);

		preferenceView = new PreferenceView();
		getFragmentManager().beginTransaction().replace(FXA_PREF_VIEW_ID, preferenceView).commit();
		// The fragment's preference manager exists only once the fragment is created.
		getFragmentManager().executePendingTransactions();
		notifyChanged();
	}

	/** Builds the screen; items with isEnabled() false are left out */
	@Override
	public void notifyChanged() {
		final PreferenceScreen screen = preferenceView.getPreferenceManager().createPreferenceScreen(this);
		preferenceView.setPreferenceScreen(screen);
		for (PrefsConfig config : getTestSteps()) {
			final PreferenceCategory category = new PreferenceCategory(this);
			category.setTitle(config.getDisplayName());
			screen.addPreference(category);
			for (PrefItem item : config.getItems()) {
				item.setListener(this);
				if (item.isEnabled()) {
					category.addPreference(item.createPreference(this));
				}
			}
		}
	}
}
