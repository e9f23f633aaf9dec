package unnamed;

class MyLocationButtonListener implements MyLocationCallback {

	final ProblemReportFragment owner;

	MyLocationButtonListener(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMyLocationClick() {
		owner.useCurrentLocation();
		return false;
	}

}
