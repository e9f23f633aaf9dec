package unnamed;

class SessionCallback implements SessionHandler {
    SessionCallback(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    @Override
    public void onSessionEnd() {
        LocationTracker.getInstance().removeObserver(this.owner.mapEventListener);
        owner.listener = null;
    }

    @Override
    public void onSessionStart(SessionInfo sessionInfo) {
        LocationTracker.getInstance().addObserver(this.owner.mapEventListener);
        owner.listener = sessionInfo;
        this.owner.updateLocation(LocationTracker.getInstance().getLastFix());
    }

    final ResultMapFragment owner;
}
