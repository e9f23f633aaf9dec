package unnamed;

import de.solravik.floq.ui.NCQAuiActExtSrvTrack;

/**
 * Calls runUpdateStatus for the held instance on each config change.
 */
public class TrackServerTask extends ConfigListener {

    final NCQAuiActExtSrvTrack track;

    public TrackServerTask(NCQAuiActExtSrvTrack track) {
        this.track = track;
    }

    @Override
    protected void onChanged() {
        NCQAuiActExtSrvTrack.runUpdateStatus(track);
    }
}
