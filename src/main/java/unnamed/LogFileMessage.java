/*
 * Lists the file logger's messages, each tied to a string resource id that is looked up again on
 * every call.
 */
package unnamed;

import fxa.std.R;

/**
 * Messages of the file logger, backed by string resources.
 */
enum LogFileMessage implements LabeledItem {

	MSG_FLOG_FILE(R.string.FXA_MSG_FLOG_FILE),

	MSG_FLOG_FAPP(R.string.FXA_MSG_FLOG_FAPP),

	MSG_FLOG_FDEFAPP(R.string.FXA_MSG_FLOG_FDEFAPP),

	MSG_FLOG_INIT(R.string.FXA_MSG_FLOG_INIT);

	private final int resId;

	private LogFileMessage(final int newResId) {
		this.resId = newResId;
	}

	/**
	 * Fills the resource string with the arguments; getLabel returns it without arguments.
	 */
	public String format(final Object... arguments) {
		return ResourceUtils.getString(this.resId, arguments);
	}

	@Override
	public String getLabel() {
		return ResourceUtils.getString(this.resId);
	}
}
