/*
 * Looks up strings, integers, drawables and bitmaps by resource id. Id 0, and for strings and
 * integers any non-positive id, maps to null or 0 without a lookup. Resources come from the
 * application when BaseApplication.isDebug() is true and from the current activity otherwise.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Functions concerning resource handling.
 * These functions use the application context or the current activity.
 */
public final class ResourceUtils {

    private static Resources getResources() {
        Resources res = BaseApplication.isDebug() ? BaseApplication.getInstance().getResources()
                                       : BaseApplication.getActivity().getResources();
        return res;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        try {
            // The bitmap takes the drawable's intrinsic size. A drawable without one reports -1,
            // createBitmap then throws, and the catch returns a blank 10x10 ARGB bitmap instead.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds have to match the canvas, or draw() would render at whatever bounds the
            // drawable last had.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Throwable t) {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
    }

    public static String getString(int resId) {
        // Resources.getString(0) throws a NotFoundException...
        return resId > 0 ? getResources().getString(resId) : null;
    }


    public static String getString(int resId, Object... params) {
        // Resources.getString(0) throws a NotFoundException...
        return resId > 0 ? getResources().getString(resId, params) : null;
    }

    /**
     * Non-positive ids give 0 without a lookup.
     */
    public static int getInteger(int resId) {
        return resId > 0 ? getResources().getInteger(resId) : 0;
    }

    public static Drawable getDrawable(int resId) {
        return resId == 0 ? null : getResources().getDrawable(resId);
    }

    public static Bitmap getBitmap(int resId) {
        Bitmap bmap = null;
        try {
            // Id 0 gives null. Any lookup or conversion failure gives a blank 10x10 bitmap instead
            // of an exception.
            bmap = resId == 0 ? null : drawableToBitmap(getDrawable(resId));
        } catch (Throwable t) {
            bmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
        return bmap;
    }

}
