/*
 * PositionListener that hands each location fix to the fragment's dispatchEvent, which forwards it
 * on.
 */
package unnamed;

class ResultMapEventAdapter extends PositionListener {
	
	final ResultMapFragment fragment;

	ResultMapEventAdapter(final ResultMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLocation(final LocationFix position) {
		fragment.dispatchEvent(position);
	}
}
