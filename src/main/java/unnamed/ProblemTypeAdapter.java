/*
 * Spinner adapter for problem kinds, filled from getValues in its iteration order. getView shows
 * only the kind's title in the platform simple_spinner_item, and getDropDownView shows icon, title
 * and description through a ProblemRowHolder kept in the row's tag. Both methods reuse convertView
 * and set the view's id to its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.solravik.floq.ui.R;

final class ProblemTypeAdapter extends ArrayAdapter {

	final BaseSelectFragment owner;

	ProblemTypeAdapter(final BaseSelectFragment parent) {
		super(parent.getTabHost(), android.R.layout.simple_list_item_single_choice, 0);
		owner = parent;
		// The adapter is raw, so every item is read back through getItem and cast to ProblemKind.
		for (final ProblemKind type : (Iterable<ProblemKind>) ProblemKind.getValues()) {
			add(type);
		}
	}

	@Override
	public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		ProblemRowHolder holder = null;
		View rowView = convertView;
		// Only a newly inflated row gets a new holder. A recycled row reuses the holder stored in
		// its tag, which avoids repeated view lookups.
		if (rowView == null) {
			final LayoutInflater inflater = (LayoutInflater) owner.getTabHost().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.ncqa_prbl_row_prbl, null);
			holder = new ProblemRowHolder(owner, rowView);
			rowView.setTag(holder);
		} else {
			holder = (ProblemRowHolder) rowView.getTag();
		}
		holder.bind(((ProblemKind) getItem(position)));
		rowView.setId(position);
		return rowView;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View rootView = convertView;
		if (rootView == null) {
			final LayoutInflater inflater = (LayoutInflater) owner.getTabHost().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(android.R.layout.simple_spinner_item, null);
		}
		final TextView txtTitle = (TextView) rootView.findViewById(android.R.id.text1);
		txtTitle.setText(((ProblemKind) getItem(position)).getTitle());
		rootView.setId(position);
		return rootView;
	}

}
