package unnamed;

class RateReminderListener
    extends DialogAction
{
    final RateFragment rateFragment;

    RateReminderListener(RateFragment ratefragment, DialogButton dialogbutton)
    {
        super(dialogbutton);
        rateFragment = ratefragment;
    }

    @Override
    public void onConfirm()
    {
        // Confirming switches to the rating tab and opens the cellular page directly.
        TabController tabcontroller = rateFragment.getMainScreen().getTabController();
        tabcontroller.setCurrentTab(tabcontroller.indexOf(rateFragment));
        rateFragment.selectNetwork(TestSettings.cellular);
    }
}
