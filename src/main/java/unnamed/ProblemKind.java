/*
 * Defines the problem kinds, each with three drawables plus two string resource ids for its title
 * and description. The drawables are loaded once per constant when the enum class initializes,
 * while title and description text is looked up on each call. A Tuple of all constants, in
 * declaration order, backs index lookup through fromIndex, which falls back to the first constant
 * for any index out of range.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import de.solravik.floq.ui.R;

public enum ProblemKind {
    /**
     * unspec passes resource id 0 for all three icons and must stay first, since fromIndex and
     * isSpecified both treat it as the default kind.
     */
    unspec(0, 0, 0, R.string.NCQA_PROBLEM_KIND_UNKNOWN, R.string.FXA_EMPTY),
    data_slow(R.drawable.ncqa_icn_problem_conn_slow, R.drawable.ncqa_icns_problem_conn_slow,
            R.drawable.ncqa_icn_pin_problem_conn_slow, R.string.NCQA_PROBLEM_KIND_SLOW_DATA_CONNECTION,
            R.string.NCQA_PROBLEM_KIND_SLOW_DATA_CONNECTION_DESCRIPTION),
    data_none(R.drawable.ncqa_icn_problem_conn_failed, R.drawable.ncqa_icns_problem_conn_failed,
            R.drawable.ncqa_icn_pin_problem_conn_failed, R.string.NCQA_PROBLEM_KIND_NO_DATA_CONNECTION,
            R.string.NCQA_PROBLEM_KIND_NO_DATA_CONNECTION_DESCRIPTION),
    speech_bad(R.drawable.ncqa_icn_problem_speech, R.drawable.ncqa_icns_problem_speech,
            R.drawable.ncqa_icn_pin_problem_speech, R.string.NCQA_PROBLEM_KIND_BAD_VOICE_QUALITY,
            R.string.NCQA_PROBLEM_KIND_BAD_VOICE_QUALITY_DESCRIPTION),
    call_dropped(R.drawable.ncqa_icn_problem_call_dropped, R.drawable.ncqa_icns_problem_call_dropped,
            R.drawable.ncqa_icn_pin_problem_call_dropped, R.string.NCQA_PROBLEM_KIND_DROPPED_CALL,
            R.string.NCQA_PROBLEM_KIND_DROPPED_CALL_DESCRIPTION),
    call_failed(R.drawable.ncqa_icn_problem_call_failed, R.drawable.ncqa_icns_problem_call_failed,
            R.drawable.ncqa_icn_pin_problem_call_failed, R.string.NCQA_PROBLEM_KIND_FAILED_CALL,
            R.string.NCQA_PROBLEM_KIND_FAILED_CALL_DESCRIPTION),
    no_netw(R.drawable.ncqa_icn_problem_no_netw, R.drawable.ncqa_icns_problem_no_netw,
            R.drawable.ncqa_icn_pin_problem_no_netw, R.string.NCQA_PROBLEM_KIND_NO_SERVICE,
            R.string.NCQA_PROBLEM_KIND_NO_SERVICE_DESCRIPTION);

    /**
     * An enum's static fields initialize after its constants, so values() here already returns
     * every constant.
     */
    private static final Tuple values = Tuple.of(values());
    private final Drawable icon, smallIcon, pinIcon;
    private final int titleRes, descriptionRes;

    /**
     * Private c'tor
     */
    ProblemKind(int iconResource, int smallIconResource, int pinResource, int titleResource, int descriptionResource) {
        // The drawables are resolved in the constructor, so ResourceUtils must be able to load
        // resources by the time this enum class is first used.
        this.icon = ResourceUtils.getDrawable(iconResource);
        this.smallIcon = ResourceUtils.getDrawable(smallIconResource);
        this.pinIcon = ResourceUtils.getDrawable(pinResource);
        this.titleRes = titleResource;
        this.descriptionRes = descriptionResource;
    }

    /**
     * Returns the kind at the given index, or the first kind if the index is out of range.
     */
    public static ProblemKind fromIndex(int index) {
        // With seven constants, valid indices are 0 to 6, so 6 gives no_netw, while -1 or 7 fall
        // through to the first constant, unspec.
        if (index >= 0 && index < values.size()) {
            return (ProblemKind) values.get(index);
        }
        return (ProblemKind) values.first();
    }

    public static Tuple getValues() {
        return values;
    }

    public boolean isSpecified() {
        return this != unspec;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        // The title is fetched on every call rather than cached like the icons.
        return ResourceUtils.getString(titleRes);
    }

    public String getDescription() {
        return ResourceUtils.getString(descriptionRes);
    }
}
