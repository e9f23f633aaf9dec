/*
 * Lists the preference keys of the preparation settings. Each constant holds a string resource id,
 * and the text of that resource serves as the key's label.
 */
package unnamed;

import de.solravik.floq.ui.R;

enum ConfigKey implements ConfigKeyType
{
    // @formatter:off
    KEY             (R.string.NCQA_TEST_CTRL_KEY),
    LOAD_CONF       (R.string.NCQA_TEST_CTRL_LOADCNF),
    URL_CNFR0x19    (R.string.NCQA_TEST_CTRL_URLCNF),
    URL_UPL2        (R.string.NCQA_TEST_CTRL_URLUPL),
    URL_PREL        (R.string.NCQA_TEST_CTRL_PREP_URLPRE),
    URL_IP          (R.string.NCQA_NETINFO_EXTERNE_IP_ADRESS_TXT),
    URL_IPINFO      (R.string.NCQA_NETINFO_EXTERNE_IP_TITLE),
    TST_PAUSE       (R.string.NCQA_TEST_CTRL_PREP_PAUSE),
    STAT_COUNT      (R.string.NCQA_TEST_CTRL_STAT_COUNT),
    STAT_SZDL1      (R.string.NCQA_TEST_CTRL_STAT_SZDL),
    STAT_SZUL1      (R.string.NCQA_TEST_CTRL_STAT_SZUL);
    // @formatter:on

    private final int resId;

    ConfigKey(int resId)
    {
        this.resId      = resId;
    }

    @Override
    public String getLabel()
    {
        // The text is looked up from the resource id on every call and is not stored in the enum.
        return ResourceUtils.getString(resId);
    }
}
