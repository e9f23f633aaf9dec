/*
 * Caches one place row's icon and text views and fills them from a PlaceType's icon and label on
 * each bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.solravik.floq.ui.R;

final class PlaceRowHolder {
	final SpeedtestPlaceDialog owner;
	final ImageView icon;
	final TextView text;

	PlaceRowHolder(SpeedtestPlaceDialog owner, View root) {
		this.owner = owner;
		icon = (ImageView) root.findViewById(R.id._mIcon);
		text = (TextView) root.findViewById(R.id._mText);
	}

	void bind(PlaceType place) {
		icon.setImageDrawable(place.getIcon());
		text.setText(place.getLabel());
	}
}
