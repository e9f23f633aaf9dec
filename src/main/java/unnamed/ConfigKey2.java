/*
 * Keys for the AppConfig settings. Each constant carries a string resource id whose text is its
 * label. PrefItem uses the constant's name() as the item's key name, and uses the label for its
 * title and summary.
 */
package unnamed;

import fxa.std.R;

enum ConfigKey2 implements ConfigKeyType
{
    KEY(R.string.FXA_APPLBASE_KEY),
    DEBUG(R.string.FXA_APPLBASE_DEBUG),

    LOG_LEVEL(R.string.FXA_APPLBASE_LOG_LEVEL),

    FLOG_FLAG(R.string.FXA_APPLBASE_FLOG_FLAG),
    FLOG_FLSH(R.string.FXA_APPLBASE_FLOG_FLUSH),
    FLOG_NAMEY(R.string.FXA_APPLBASE_FLOG_NAME);

    private final int messageResId;

    ConfigKey2(final int messageResId)
    {
        this.messageResId = messageResId;
    }

    @Override
    public String getLabel()
    {
        return ResourceUtils.getString(messageResId);
    }
}
