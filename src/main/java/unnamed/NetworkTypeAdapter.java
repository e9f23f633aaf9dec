/*
 * Spinner adapter for place types. getView shows the closed spinner's label in the platform
 * simple_spinner_item, and getDropDownView shows an icon and title row filled by a
 * PlaceRowHolder2. Both methods reuse convertView when one is given and set the returned view's id
 * to its position. Inflation uses the owner's tab host as the context.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.solravik.floq.ui.R;

/**
 * Spinner adapter holding every PlaceType in getAll order, so a position equals the index
 * there. Both views are built here, so the base layout and resource id are never used.
 */
final class NetworkTypeAdapter extends ArrayAdapter {
	
	final BaseSelectFragment owner;

	NetworkTypeAdapter(final BaseSelectFragment parent) {
		super(parent.getTabHost(), android.R.layout.simple_list_item_single_choice, 0);	
		owner = parent;
		// The adapter is raw, so items come back from getItem as Object and are cast to PlaceType
		// in both view methods.
		for (final PlaceType place : (Iterable<PlaceType>) PlaceType.getAll()) {
			add(place);
		}
	}

	@Override
	public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		PlaceRowHolder2 holder = null;
		View rowView = convertView;
		// A new row creates its holder and stores it in the view's tag. A recycled row takes the
		// holder back from the tag, so its child views are looked up only once per row.
		if (rowView == null) {
			final LayoutInflater inflater = (LayoutInflater) owner.getTabHost().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.ncqa_prbl_row_place, null);
			holder = new PlaceRowHolder2(owner, rowView);
			rowView.setTag(holder);
		} else {
			holder = (PlaceRowHolder2) rowView.getTag();
		}
		holder.bind((PlaceType) getItem(position));
		rowView.setId(position);
		return rowView;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View rootView = convertView;
		if (rootView == null) {
			final LayoutInflater inflater = (LayoutInflater) owner.getTabHost().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// No holder is used here; text1 is looked up on every call, recycled views included.
			rootView = inflater.inflate(android.R.layout.simple_spinner_item, null);
		}
		final TextView txtTitle = (TextView) rootView.findViewById(android.R.id.text1);
		txtTitle.setText(((PlaceType) getItem(position)).getLabel());
		rootView.setId(position);
		return rootView;
	}
	
}
