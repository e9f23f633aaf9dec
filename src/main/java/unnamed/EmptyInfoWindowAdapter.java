/*
 * Implements GoogleMap.InfoWindowAdapter for the result map. Its b returns null, while its a
 * returns a new LinearLayout built on the fragment's activity with zero width and height layout
 * params.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class EmptyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	final ResultMapFragment fragment;

	EmptyInfoWindowAdapter(final ResultMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View b(final Marker marker) {
		return null;
	}

	@Override
	public View a(final Marker marker) {
		final LinearLayout layout = new LinearLayout(fragment.getActivity());
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
		layout.setLayoutParams(params);
		return layout;
	}
}
