/*
 * Runs the owner's applyScale on every config change it is notified of.
 */
package unnamed;

class RateUpdateTask extends ConfigListener {

    final LoadRateController owner;

    RateUpdateTask(LoadRateController owner)
    {
        this.owner = owner;
    }

    @Override
    protected void onChanged()
    {
        owner.applyScale();
    }
}
