package unnamed;

/**
 * Couples the map's location layer to LocationTracker. On connect the last fix is pushed at once,
 * so the map need not wait for the next fix.
 */
class LocationSourceListener implements LocationSourceCallback {

	final ProblemReportFragment	 owner;

	LocationSourceListener(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDisconnected() {
		LocationTracker.getInstance().removeObserver(owner.gpsListener);
		owner.    gpsLocationSource = null;
	}

	@Override
	public void onConnected(LocationSource source) {
		LocationTracker.getInstance().addObserver(owner.gpsListener);
		owner.gpsLocationSource = source;
		owner.updateLocation(LocationTracker.getInstance().getLastFix());
	}

}
