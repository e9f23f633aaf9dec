/*
 * Selectable place of a measurement, each constant pairing a label resource with an icon resource,
 * with unspec given icon id 0. The constants are also held in a Tuple that fromIndex reads, and
 * getOptionValue uses the constant name as the option value.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public enum PlaceType implements EnumOption {

    unspec(de.solravik.floq.ui.R.string.NCQA_PLACE_UNSPECIFIED, 0),

    outdoor(de.solravik.floq.ui.R.string.NCQA_PLACE_OUTDOOR,
            de.solravik.floq.ui.R.drawable.ncqa_icn_pos_outdoor),

    indoor(de.solravik.floq.ui.R.string.NCQA_PLACE_INDOOR,
            de.solravik.floq.ui.R.drawable.ncqa_icn_pos_indoor),

    bus(de.solravik.floq.ui.R.string.NCQA_PLACE_BUS_OR_STREETCAR,
            de.solravik.floq.ui.R.drawable.ncqa_icn_pos_bus),

    train(de.solravik.floq.ui.R.string.NCQA_PLACE_TRAIN,
            de.solravik.floq.ui.R.drawable.ncqa_icn_pos_train),

    car(de.solravik.floq.ui.R.string.NCQA_PLACE_CAR,
            de.solravik.floq.ui.R.drawable.ncqa_icn_pos_car),

    other(de.solravik.floq.ui.R.string.NCQA_PLACE_OTHER,
            de.solravik.floq.ui.R.drawable.ncqa_icn_pos_other);

    /* Internal tuple */
    private static final Tuple ALL = Tuple.of(values());

    private final int labelRes;

    private final int iconRes;

    PlaceType(final int labelRes, final int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    /**
     * @param index index of the entry; out-of-range values give the first entry
     * @return an item
     */
    public static PlaceType fromIndex(final int index) {
        // The range check follows the tuple's size, so with seven constants both -1 and 7 take the
        // fallback instead of throwing.
        if (index < 0 || index >= ALL.size()) {
            return (PlaceType) ALL.first();
        } else {
            return (PlaceType) ALL.get(index);
        }
    }

    /**
     * @return all enums
     */
    public static Tuple getAll() {
        return ALL;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // EnumOption API
    // ///////////////////////////////////////////////////////////////////////////

    @Override
    public String getOptionValue() {
        // The constant name is the option value, so renaming a constant changes the value this
        // returns.
        return name();
    }

    @Override
    public String getLabel() {
        return ResourceUtils.getString(this.labelRes);
    }

    public boolean isSpecified() {
        // Every place except unspec counts as specified.
        return this != unspec;
    }

    public Drawable getIcon() {
        return ResourceUtils.getDrawable(this.iconRes);
    }

}
