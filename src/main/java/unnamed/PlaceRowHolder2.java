/*
 * Caches the icon and title of a place row and fills them from a PlaceType. An unspecified place
 * hides both views with GONE and leaves their old content in place. A specified place shows them
 * with its icon and label.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.solravik.floq.ui.R;

final class PlaceRowHolder2 {

	final BaseSelectFragment owner;
	private final ImageView icon;
	private final TextView title;

	PlaceRowHolder2(final BaseSelectFragment parentController, final View view) {
		owner = parentController;
		icon = (ImageView) view.findViewById(R.id.prbl_mIcn);
		title = (TextView) view.findViewById(R.id.prbl_mTit);
	}

	void bind(final PlaceType place) {
		final int visibilty = (place.isSpecified()) ? View.VISIBLE : View.GONE;
		icon.setVisibility(visibilty);
		title.setVisibility(visibilty);
		if (place.isSpecified()) {
			icon.setImageDrawable(place.getIcon());
			title.setText(place.getLabel());
		}
	}

}
