package unnamed;

import java.io.Serializable;

/**
 * The float counterpart of DoublePoint, with only set, comparison and text output.
 */
public final class FloatPoint implements Serializable

{

    /**
     * The x coordinate.
     */
    public float x;

    /**
     * The y coordinate.
     */
    public float y;

    /**
     * Sets the values of the components of the point with the given
     * coordinates.
     * 
     * @param pX
     *            the new x coordinate
     * @param pY
     *            the new y coordinate
     */
    public FloatPoint set(final float pX, final float pY) {
        this.x = pX;
        this.y = pY;
        return this;
    }

    /**
     * Checks if this point is numerically equal to the given point.
     * 
     * @param pPoint
     *            the point to compare
     * @return <code>true</code> if the coordinates of this point are equal to
     *         those of <code>pPoint</code>, otherwise <code>false</code>
     */
    public boolean isEqualTo(final FloatPoint pPoint) {
        // Because == is used, 0.0 equals -0.0, and NaN coordinates never compare equal.
        return pPoint != null && this.x == pPoint.x && this.y == pPoint.y;
    }

    @Override
    public boolean equals(final Object obj)

    {

        return obj instanceof FloatPoint && isEqualTo((FloatPoint) obj);
    }

    @Override
    public int hashCode()

    {

        int res = 5;
        // Combines the int bit patterns (with -0.0 folded to 0.0) from seed 5 with multiplier 89.
        res = 89 * res + Float.floatToIntBits(this.x + 0.0f);
        res = 89 * res + Float.floatToIntBits(this.y + 0.0f);
        return res;
    }

    /**
     * Produces a string representation for this object.
     * 
     * @return the string <code>"(x,y)"</code>
     */
    @Override
    public String toString() {
        return new StringBuilder().append('(').append(this.x).append(',').append(this.y).append(')').toString();
    }

}
