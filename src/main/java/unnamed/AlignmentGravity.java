package unnamed;

import android.view.Gravity;

/**
 * Horizontal alignment with its gravity value.
 */
public enum AlignmentGravity {
    /** Left aligned */
    left(Gravity.LEFT),
    /** Centered */
    center(Gravity.CENTER_HORIZONTAL),
    /** Right aligned */
    right(Gravity.RIGHT);

    /**
     * AboutDialog.setIcon writes this into LinearLayout gravity; LEFT and RIGHT are absolute, not
     * layout-direction relative.
     */
    final int gravity;

    /** constructor */
    AlignmentGravity(int gravity) {
        this.gravity = gravity;
    }
}
