package unnamed;

/**
 * Gets a chance to consume a back press before the activity handles it.
 */
public abstract class BackPressHandler
{
	/**
	 * Return true to consume the press. Older handlers and the activity then skip it.
	 */
	protected abstract boolean handleBack();
}
