/*
 * Hosts the Google map inside a touch-guarding container and runs the fragment's map setup once
 * the view exists. The public no-argument constructor leaves owner null, so a map created through
 * it skips setup.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

import de.solravik.floq.ui.R;

public final class MapHostFragment extends SupportMapFragment {

	final ProblemReportFragment owner;

	public MapHostFragment() {
		this(null);
	}

	MapHostFragment(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup     container    , Bundle savedInstanceState) {
		final FrameLayout mapView;
		final FrameLayout eater;

		// Wrapping the map view lets the container stop the parent scroll view from taking drags
		// meant for the map.
		mapView = (FrameLayout)super.onCreateView(inflater, container, savedInstanceState);
		eater   = new MapContainerLayout(this, getActivity());
		eater.addView(mapView);
		return eater;
	}

	@Override
	public void onViewCreated   (View        view         , Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (owner != null) {
			// Any failure while configuring the map, including a missing last fix, ends up as the
			// map error toast instead of a crash.
			try {
				owner.setupMap();
			} catch (Throwable t) {
				DialogUtil.showToast(getString(R.string.NCQA_PROBLEM_REPORT_SUMMARY_MAP_ERRROR_MESSAGE));
			}
		}
	}

}
