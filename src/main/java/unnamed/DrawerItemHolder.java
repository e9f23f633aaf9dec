/*
 * Holds the icon, title and text views of one navigation-drawer row, found once in the
 * constructor. bind then fills them from a DrawerItem and hides any part that has no data.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fxa.std.R;

/** 
 * An internal class, used to represent a navigation row.
 * 
 */
final class DrawerItemHolder {
	final NavigationDrawer parent;
	final View itemView;
	final ImageView iconView;
	final TextView titleView;
	final TextView textView;
	
	DrawerItemHolder(NavigationDrawer parent, View view) {
		super();
		this.parent = parent;
		this.itemView = view;
		this.iconView = (ImageView) view.findViewById(R.id.fxa_drawer_mIcon);
		this.titleView = (TextView) view.findViewById(R.id.fxa_drawer_mTitle);
		this.textView = (TextView) view.findViewById(R.id.fxa_drawer_mText);
	}
	
	void bind(DrawerItem item) {
		// A hidden item returns early, so its other views keep whatever the last bind gave them.
		if (!item.visible) {
			itemView.setVisibility(View.GONE);
			return;
		}
		itemView.setVisibility(View.VISIBLE);
		// The first line shows item.key, and item.title goes to the second line.
		titleView.setText(item.key);
		
		if (IoUtils.isEmpty(item.title)) {
			textView.setVisibility(View.GONE);
		} else { 
			textView.setText(item.title);
			textView.setVisibility(View.VISIBLE);
		}
		
		titleView.setEnabled(item.selectable);
		textView.setEnabled(item.selectable);
		iconView.setEnabled(item.selectable);

		if (item.icon != null) {
			// mutate() keeps the alpha change off other users of the same drawable; 100 of 255
			// leaves non-selectable icons about 39% opaque.
			item.icon.mutate().setAlpha(item.selectable ? 255 : 100);
			iconView.setImageDrawable(item.icon);
			iconView.setVisibility(View.VISIBLE);
		} else {
			iconView.setVisibility(View.GONE);
		}
    }
}
