/*
 * Static helpers for menus and views. They add items and sub-menus whose id and title come from
 * one string resource, dim a disabled item's icon, detach a view, and enable or disable a whole
 * view tree.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class MenuUtils {
    private MenuUtils() {
    }

    public static MenuItem addMenuItem(final Menu menu, final int resId) {
        return addMenuItemWithIcon(menu, resId, null);
    }

    public static MenuItem addMenuItemWithIcon(final Menu menu, final int resId, final Drawable icon) {
        // The resource id serves as both the item id and the title string id, so callers can match
        // clicks against that same id.
        final MenuItem menuItem = menu.add(0, resId, 0, ResourceUtils.getString(resId));
        if (icon != null) {
            menuItem.setIcon(icon);
        }
        MenuItemCompat.setShowAsAction(menuItem, 2);
        return menuItem;
    }

    public static SubMenu addSubMenu(final Menu menu, final int resId, final String text, final Drawable icon) {
        // With assertions off a null icon still gets through, and the check below then leaves the
        // icon unset.
        assert icon != null;
        final SubMenu subMenu = menu.addSubMenu(0, resId, 0, (CharSequence) text);
        if (icon != null) {
            subMenu.getItem().setIcon(icon);
        }
        MenuItemCompat.setShowAsAction(subMenu.getItem(), 2);
        return subMenu;
    }

    public static void setItemEnabled(final MenuItem item, final int enabledAlpha, final int disabledAlpha, final boolean enabled) {
        if (item != null) {
            item.setEnabled(enabled);
            if (item.getIcon() != null) {
                // mutate gives this item its own drawable state, so the alpha change does not
                // reach other users of the same drawable; alpha runs from 0 to 255.
                item.getIcon().mutate();
                item.getIcon().setAlpha(enabled ? enabledAlpha : disabledAlpha);
            }
        }
    }

    public static void setSubMenuEnabled(final SubMenu item, final int enabledAlpha, final int disabledAlpha, final boolean enabled) {
        // A null sub-menu is ignored, just as setItemEnabled ignores a null item.
        if (item != null) {
            setItemEnabled(item.getItem(), enabledAlpha, disabledAlpha, enabled);
        }
    }

    public static void removeFromParent(final View view) {
        assert view != null;
        final ViewParent parent = view.getParent();
        // Views without a ViewGroup parent, including unattached ones, are left alone.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void setViewEnabled(final View v, final boolean enabled) {
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) v;
            // The recursion sets the enabled state on every descendant, not only direct children;
            // nested groups are enabled by the recursive call itself.
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                final View child = viewGroup.getChildAt(i);
                if (!(child instanceof ViewGroup)) {
                    child.setEnabled(enabled);
                }
                else {
                    setViewEnabled(child, enabled);
                }
            }
        }
    }

    public static SubMenu addSubMenuWithIcon(final Menu menu, final int resId, final Drawable icon) {
        assert icon != null;
        return addSubMenu(menu, resId, ResourceUtils.getString(resId), icon);
    }
}
