/*
 * Hands out drawables by integer id and reports whether any exist.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable getDrawable(int i);

    boolean hasDrawable();
}
