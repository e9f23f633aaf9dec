package unnamed;

/**
 * Body of a PositionSink lookup thread: looks up the addresses of one point.
 */
final class PositionTask implements Runnable {

    final PositionSink owner;
    final double lon;
    final double lat;

    PositionTask(final PositionSink owner, final double lon, final double lat) {
        this.owner = owner;
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public void run() {
        this.owner.lookup(this.lon, this.lat);
    }
}
