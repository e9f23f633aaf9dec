/*
 * Holds one drawer entry: a non-empty key and an action fixed at construction, plus a title, icon,
 * visibility and selectability that DrawerAdapter reads. The int constructor resolves resource ids
 * into strings and a drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawerItem {

	final String           key;
	final DrawerItemAction action;

	String    title;
	Drawable icon;

	boolean visible;
	boolean selectable;

	public DrawerItem(int key, int title, int icon,
	                  DrawerItemAction action) {
		this(
		  ResourceUtils.getString(key),
		  ResourceUtils.getString(title),
		  ResourceUtils.getDrawable(icon), action);
	}

	public DrawerItem(String key, DrawerItemAction action) {

		assert(!IoUtils.isEmpty(key));
		assert(action != null);

		this.action     = action;
		this.key        = key;
		// New items start visible and selectable.
		this.visible    = true;
		this.selectable = true;
	}

	public DrawerItem(String key, String title, Drawable icon,
	                  DrawerItemAction action) {
		this(key, action);
		setIcon(icon);
		setTitle(title);
	}

	/**
	 * The setters return this so that calls can be chained.
	 */
	public DrawerItem setIcon(Drawable icon) {
		this.icon = icon;
		return this;
	}

	public DrawerItem setTitle(String title) {
		this.title = title;
		return this;
	}

	public void setVisible(boolean flag) { visible = flag; }
}
