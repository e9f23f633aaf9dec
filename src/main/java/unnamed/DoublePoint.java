package unnamed;

import java.io.Serializable;

/**
 * A mutable point whose modifiers return this for chaining. Equality compares coordinates exactly,
 * without tolerance.
 */
public final class DoublePoint implements Serializable

{

    /**
     * The x coordinate.
     */
    public double x;

    /**
     * The y coordinate.
     */
    public double y;

    /**
     * Creates a point at (0,0).
     */
    public DoublePoint()

    {

    }

    /**
     * Creates a point with the given coordinates.
     * 
     * @param pX
     *            the x coordinate
     * @param pY
     *            the y coordinate
     */
    public DoublePoint(final double pX, final double pY)

    {

        set(pX, pY);

    }

    /**
     * Fills both coordinates of the point with the given scalar value.
     * 
     * @param pValue
     *            the value to fill the coordinates
     * @return <code>this</code>
     */
    public DoublePoint fill(final double pValue)

    {

        this.y = pValue;
        this.x = pValue;

        return this;

    }

    /**
     * Sets the values of the components of the point with the given
     * coordinates.
     * 
     * @param pX
     *            the new x coordinate
     * @param pY
     *            the new y coordinate
     */
    public DoublePoint set(final double pX, final double pY) {
        this.x = pX;
        this.y = pY;
        return this;
    }

    /**
     * Copies the coordinates of the given point into this point.
     * 
     * @param pPoint
     *            the point to copy from
     * @return <code>this</code>
     */
    public DoublePoint copyFrom(final DoublePoint pPoint) {
        this.x = pPoint.x;
        this.y = pPoint.y;
        return this;
    }

    /**
     * Tests if this point has both x and y coordinates set to 0.
     * 
     * @return <code>true</code> if this object represents (0,0)
     */
    public boolean isZero()

    {

        // Uses exact comparison, so -0.0 also counts as zero.
        return this.x == 0 && this.y == 0;

    }

    /**
     * Sets both coordinates of this point to 0.
     * 
     * @return <code>this</code>
     */
    public DoublePoint setZero() {
        this.x = this.y = 0;
        return this;
    }

    /**
     * Adds a scalar value to the coordinates of this point and saves the result
     * in this object.
     * 
     * @param pValue
     *            the value to add
     * @return <code>this</code>
     */
    public DoublePoint addScalar(final double pValue) {
        this.x += pValue;
        this.y += pValue;
        return this;
    }

    /**
     * Subtracts a scalar value from the coordinates of this point and saves the
     * result back in this object.
     * 
     * @param pValue
     *            the value to subtract
     * @return <code>this</code>
     */
    public DoublePoint subtractScalar(final double pValue) {
        this.x -= pValue;
        this.y -= pValue;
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
    public boolean isEqualTo(final DoublePoint pPoint) {
        // Because == is used, 0.0 equals -0.0, and a point with a NaN coordinate never compares
        // equal, not even to itself.
        return pPoint != null && this.x == pPoint.x && this.y == pPoint.y;
    }

    @Override
    public boolean equals(final Object obj)

    {

        // Only DoublePoint instances can be equal; a null obj fails instanceof and gives false.
        return obj instanceof DoublePoint && isEqualTo((DoublePoint) obj);
    }

    @Override
    public int hashCode()

    {

        int res = 7;

        long bits = Double.doubleToLongBits(this.x + 0.0);
        // Each 64-bit pattern is folded to 32 bits by XOR of its halves, then combined from seed 7
        // with multiplier 83.
        res = 83 * res + (int) (bits ^ bits >>> 32);

        bits = Double.doubleToLongBits(this.y + 0.0);
        res = 83 * res + (int) (bits ^ bits >>> 32);

        return res;

    }

    /**
     * Produces a string representation for this object.
     * 
     * @return the string <code>"(x,y)"</code>
     */
    @Override
    public String toString() {
        // Uses Double's text form, for example "(1.5,-2.0)".
        return new StringBuilder().append('(').append(this.x).append(',').append(this.y).append(')').toString();
    }

}
