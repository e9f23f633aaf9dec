/*
 * Rating classes for a speed test result, from unsucc through worse, r2 to r4 and best, each
 * pairing a text resource with an icon resource. The constants are also exposed as a Tuple through
 * getAll.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * View model.
 */
public enum ResultViewModel {

    unsucc(de.solravik.floq.ui.R.string.NCQA_SPEEDTEST_RATE_CLASSIFICATION_0_FAILED_TEXT,
            de.solravik.floq.ui.R.drawable.ncqa_icn_test_rate_failed),

    worse(de.solravik.floq.ui.R.string.NCQA_SPEEDTEST_RATE_CLASSIFICATION_1_TEXT,
            de.solravik.floq.ui.R.drawable.ncqa_icn_test_rate_1),

    r2(de.solravik.floq.ui.R.string.NCQA_SPEEDTEST_RATE_CLASSIFICATION_2_TEXT,
            de.solravik.floq.ui.R.drawable.ncqa_icn_test_rate_2),

    r3(de.solravik.floq.ui.R.string.NCQA_SPEEDTEST_RATE_CLASSIFICATION_3_TEXT,
            de.solravik.floq.ui.R.drawable.ncqa_icn_test_rate_3),

    r4(de.solravik.floq.ui.R.string.NCQA_SPEEDTEST_RATE_CLASSIFICATION_4_TEXT,
            de.solravik.floq.ui.R.drawable.ncqa_icn_test_rate_4),

    best(de.solravik.floq.ui.R.string.NCQA_SPEEDTEST_RATE_CLASSIFICATION_5_TEXT,
            de.solravik.floq.ui.R.drawable.ncqa_icn_test_rate_5);

    /* Internal tuple */
    private static final Tuple ALL = Tuple.of(values());

    private final int textRes;

    private final int iconRes;

    ResultViewModel(final int text, final int icon) {
        this.textRes = text;
        this.iconRes = icon;
    }

    /**
     * Returns the shared Tuple built once from values(), not a fresh one per call.
     */
    public static Tuple getAll() {
        return ALL;
    }

    /**
     * Resolves the icon on every call rather than caching the drawable.
     */
    public Drawable getIcon() {
        return ResourceUtils.getDrawable(this.iconRes);
    }

}
