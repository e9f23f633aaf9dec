package unnamed;

import android.preference.PreferenceFragment;

/**
 * The preference list shown by a {@link PrefActivityBase}; the activity builds its screen.
 */
@SuppressWarnings("deprecation")
public final class PreferenceView extends PreferenceFragment {
}
