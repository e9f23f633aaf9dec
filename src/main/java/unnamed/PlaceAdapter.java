/*
 * Supplies the place dialog's list rows, one per PlaceType, each showing an icon and a label. A
 * row view is inflated once with the owner's activity, given a PlaceRowHolder in its tag, and
 * reused on later calls, so only bind runs for each position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.solravik.floq.ui.R;

final class PlaceAdapter extends ArrayAdapter<PlaceType> {
	final SpeedtestPlaceDialog owner;

	PlaceAdapter(SpeedtestPlaceDialog owner, Context context) {
		super(context, R.layout.ncqa_dlg_places_row); // layout ref
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaceRowHolder holder;
		// Inflates only for new rows, and the holder kept in the tag saves repeated view lookups
		// on scroll.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) owner.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.ncqa_dlg_places_row, null);
			holder = new PlaceRowHolder(owner, convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (PlaceRowHolder) convertView.getTag();
		}
		PlaceType place = super.getItem(position);
		holder.bind(place);
		return convertView;
	}
}
