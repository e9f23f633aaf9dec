/*
 * Handles the yes answer of the rating reminder dialog. It switches the tab host to the rating tab
 * and opens the cellular form directly, skipping the signal check that startCellRating does.
 */
package unnamed;

class RateReminderListener
    extends DialogButton
{
    final RateFragment rateFragment;

    RateReminderListener(RateFragment ratefragment, ButtonKind buttonkind)
    {
        super(buttonkind);
        rateFragment = ratefragment;
    }

    @Override
    public void onPositive()
    {
        TabController tabcontroller = rateFragment.getTabHost().getTabs();
        tabcontroller.setCurrentTab(tabcontroller.indexOf(rateFragment));
        rateFragment.selectNetwork(TestSettings.cellular);
    }
}
