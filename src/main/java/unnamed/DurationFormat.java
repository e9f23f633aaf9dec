/*
 * Lists duration display patterns, each tied to a string resource id. formatWith fills the pattern
 * with arguments through the application's getString, and getLabel returns the resource text
 * without formatting.
 */
package unnamed;

import fxa.std.R;

public enum DurationFormat implements LabeledItem
{
    FRMT_DUR_MS_INT(R.string.FXA_FRMT_DUR_MS_INT),
    FRMT_DUR_SEC_FLT(R.string.FXA_FRMT_DUR_SEC_FLT),
    FRMT_DUR_SEC_INT(R.string.FXA_FRMT_DUR_SEC_INT),
    FRMT_DUR_MIN_EXT(R.string.FXA_FRMT_DUR_MIN_EXT),
    FRMT_DUR_MIN_INT(R.string.FXA_FRMT_DUR_MIN_INT),
    FRMT_DUR_HOU_EXT(R.string.FXA_FRMT_DUR_HOU_EXT),
    FRMT_DUR_DAY_EXT(R.string.FXA_FRMT_DUR_DAY_EXT);

    private final int resId;

    DurationFormat(int resId) {
        this.resId = resId;
    }

    public String formatWith(Object... params) {
        return BaseApplication.getInstance().getString(resId, params);
    }

    @Override
    public String getLabel() {
        return BaseApplication.getInstance().getString(resId);
    }
}
