/*
 * Turns DrawerItem objects into rows of the drawer list, reusing row views through a
 * DrawerItemHolder stored in each view's tag. Hidden items render as an empty layout, and items
 * that are not selectable are reported as disabled, so the list does not treat them as clickable.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import fxa.std.R;

final class DrawerAdapter extends ArrayAdapter<DrawerItem> {

	final NavigationDrawer owner;

	DrawerAdapter(NavigationDrawer owner, Context context) {
		super(context, R.layout.fxa_menu_drawer_row);
		this.owner = owner;
	}

	/**
	 * A convertView whose tag is not a {@link DrawerItemHolder} is not reused.
	 * Invisible items get an empty view.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if(!getItem(position).visible)
			return new LinearLayout(owner.activity);

		DrawerItemHolder holder;

		// Views without a holder tag, such as the empty layouts returned for hidden items, are not
		// reused, and a fresh row is inflated instead.
		if(view != null && !(view.getTag() instanceof DrawerItemHolder))
			view = null;

		if(view == null) {
			LayoutInflater inflater = owner.activity.getLayoutInflater();
			view   = inflater.inflate(R.layout.fxa_menu_drawer_row, null);
			holder = new DrawerItemHolder(owner, view);
			view.setTag(holder);
		}
		else
			holder = (DrawerItemHolder)view.getTag();

		holder.bind(getItem(position));

		return view;
	}

	@Override
	public boolean isEnabled(int position) { return getItem(position).selectable; }
}
