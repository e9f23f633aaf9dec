package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

class TintHelper {
    public static Drawable wrap(Drawable drawable) {
        // Drawables that are already wrapped are returned as they are, so repeated calls never
        // nest wrappers.
        return drawable instanceof TintingDrawableWrapper ? drawable : new TintingDrawableWrapper(drawable);
    }

    public static void setTint(Drawable drawable, int tint) {
        // Drawables that are not TintableDrawable are left untinted; the call then does nothing.
        if (drawable instanceof TintableDrawable) {
            ((TintableDrawable) drawable).setTint(tint);
        }
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        if (drawable instanceof TintableDrawable) {
            ((TintableDrawable) drawable).setTintList(tint);
        }
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        if (drawable instanceof TintableDrawable) {
            ((TintableDrawable) drawable).setTintMode(tintMode);
        }
    }
}
