package unnamed;

/**
 * Axis aligned bounding box in XY plane
 * This is not supposed to be immutable so you can reuse it
 */
public final class BoundingBox {

	public final DoublePoint min = new DoublePoint(),
							 max = new DoublePoint();

	public BoundingBox() {
	}

	public BoundingBox(DoublePairList points) {
		setFromPoints(points);
	}

	public void clear() {
		min.setZero();
		max.setZero();
	}

	public void set(double minX, double minY, double maxX, double maxY) {
		min.x = minX;
		min.y = minY;
		max.x = maxX;
		max.y = maxY;
	}

	/**
	 * Sets this box to enclose these points, clears it when there are none
	 */
	public void setFromPoints(DoublePairList points) {
		if (points.isEmpty()) {
			clear();
		} else {
			// Seeding min with the largest double and max with its negation lets the first point
			// overwrite both corners.
			min.fill(Double.MAX_VALUE);
			max.fill(-Double.MAX_VALUE);

			final double[] d = points.getData();
			// The data holds interleaved x,y pairs, two doubles per point; for example 3 points
			// give count 6.
			final int count = points.size() * 2;

			for (int i = 0; i < count; i += 2) {
				final double x = d[i + 0];
				final double y = d[i + 1];

				if (x < min.x) min.x = x;
				if (x > max.x) max.x = x;

				if (y < min.y) min.y = y;
				if (y > max.y) max.y = y;
			}
		}
	}

	/**
	 * Is this point inside the box?
	 * @param pt Position to test
	 */
	public boolean contains(FloatPoint pt) {
		assert isValid();
		return pt.x >= min.x && pt.x <= max.x && pt.y >= min.y && pt.y <= max.y;
	}

	public boolean isValid() {
		// A box with zero width or zero height counts as invalid, so a cleared box is invalid.
		return min.x != max.x && min.y != max.y;
	}

	public void normalize() {
		// Swaps reversed corners so min is at most max on each axis; degenerate boxes are left
		// unchanged.
		if (isValid()) {
			if (min.x > max.x) {
				final double tmp = min.x;
				min.x = max.x;
				max.x = tmp;
			}
			if (min.y > max.y) {
				final double tmp = min.y;
				min.y = max.y;
				max.y = tmp;
			}
		}
	}

	public final String toString() {
		return "(" + min + ',' + max + ')';
	}
}
