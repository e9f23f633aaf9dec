/*
 * Returns the given drawable unchanged, with no wrapping at all.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class DrawableHelper {
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }
}
