/*
 * Tint helpers for drawables. wrap returns a TintAwareDrawable unchanged and passes any other
 * drawable through DrawableCompat.wrap. The three setters act only on TintAwareDrawable instances,
 * so a drawable usually needs to go through wrap before tinting takes effect.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.graphics.drawable.TintAwareDrawable;

class TintHelper {
    public static Drawable wrap(Drawable drawable) {
        return drawable instanceof TintAwareDrawable ? drawable : DrawableCompat.wrap(drawable);
    }

    public static void setTint(Drawable drawable, int tint) {
        // Drawables that are not TintAwareDrawable are left untinted; the call then does nothing.
        if (drawable instanceof TintAwareDrawable) {
            ((TintAwareDrawable) drawable).setTint(tint);
        }
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        // Like setTint, a drawable that is not a TintAwareDrawable keeps its current tint list.
        if (drawable instanceof TintAwareDrawable) {
            ((TintAwareDrawable) drawable).setTintList(tint);
        }
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        // A drawable that is not a TintAwareDrawable keeps its current tint mode.
        if (drawable instanceof TintAwareDrawable) {
            ((TintAwareDrawable) drawable).setTintMode(tintMode);
        }
    }
}
