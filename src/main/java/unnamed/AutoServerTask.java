package unnamed;

import de.solravik.floq.ui.NCQAuiActExtSrvAuto;

/**
 * Calls runUpdateStatus for the held instance on each config change.
 */
public class AutoServerTask extends ConfigListener {

    final NCQAuiActExtSrvAuto auto;

    public AutoServerTask(NCQAuiActExtSrvAuto auto) {
        this.auto = auto;
    }

    @Override
    protected void onChanged() {
        NCQAuiActExtSrvAuto.runUpdateStatus(auto);
    }
}
