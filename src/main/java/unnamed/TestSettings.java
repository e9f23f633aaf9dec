package unnamed;

import android.graphics.drawable.Drawable;

import de.solravik.floq.ui.R;

/**
 * Ordinals are stored in t_test.netw. Reordering or inserting constants changes how existing rows
 * load.
 */
public enum TestSettings {
    none(R.string.NCQA_NETWORK_TYPE_NONE, R.string.NCQA_CONNECTION_TYPE_NONE, R.drawable.fxa_icns_sys_nw_cell, R.drawable.fxa_icn_pin_sys_nw_cell),
    cellular(R.string.NCQA_NETWORK_TYPE_CELLULAR, R.string.NCQA_CONNECTION_TYPE_CELLULAR, R.drawable.fxa_icns_sys_nw_cell, R.drawable.fxa_icn_pin_sys_nw_cell),
    wifi(R.string.NCQA_NETWORK_TYPE_WIFI, R.string.NCQA_CONNECTION_TYPE_WIFI, R.drawable.fxa_icns_sys_nw_wifi, R.drawable.fxa_icn_pin_sys_nw_wifi),
    /**
     * Mixed reuses the "none" network name but has its own connection label and icons.
     */
    mixed(R.string.NCQA_NETWORK_TYPE_NONE, R.string.NCQA_CONNECTION_TYPE_MIXED, R.drawable.fxa_icns_sys_nw_mix, R.drawable.fxa_icn_pin_sys_nw_mix);
    
    private static final Tuple<TestSettings> ALL = Tuple.of(values());
    private final Drawable icon;
    private final int connectionRes;
    private final int nameRes;
    private final Drawable pinIcon;

    private TestSettings(int nameRes, int connectionRes, int iconRes, int pinIconRes) {
        this.nameRes = nameRes;
        this.connectionRes = connectionRes;
        // Drawables are resolved once, when the enum class initialises, so the resources must be
        // reachable at that point.
        this.icon = ResourceUtils.getDrawable(iconRes);
        this.pinIcon = ResourceUtils.getDrawable(pinIconRes);
    }

    public static TestSettings fromOrdinal(int ordinal) {
        // Ordinals outside the range fall back to the first constant, e.g. 7 or -1 give none.
        return (ordinal < 0 || ordinal >= ALL.size()) ? ALL.first() : ALL.get(ordinal);
    }

    public static Tuple<TestSettings> all() {
        return ALL;
    }

    public String getName() {
        return ResourceUtils.getString(this.nameRes);
    }

    public String getConnectionLabel() {
        return ResourceUtils.getString(this.connectionRes);
    }

    public Drawable getIcon() {
        return this.icon;
    }
}
