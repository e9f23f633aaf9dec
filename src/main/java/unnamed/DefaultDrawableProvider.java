/*
 * Supplies drawables from a Context. Every id yields the platform default button drawable, and
 * hasDrawable always reports true; the DrawableContext argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DefaultDrawableProvider implements DrawableProvider {
    private Context context;

    private DefaultDrawableProvider(Context context) {
        this.context = context;
    }

    public DefaultDrawableProvider(Context context, DrawableContext drawableContext) {
        this(context);
    }

    @Override
    public Drawable getDrawable(int i) {
        return this.context.getResources().getDrawable(android.R.drawable.btn_default);
    }

    @Override
    public boolean hasDrawable() {
        return true;
    }
}
