/*
 * Writes the user's feedback into a FEEDBACK section of a record: the email, message and mail flag
 * fixed at construction.
 */
package unnamed;

/**
 * Includes the feedback of the user
 */
public final class FeedbackSection implements UserPreferencesContract, ReportSection {

	private final String email;

	private final String message;

	private final boolean flagMail;

	/**
	 * Values are stored as given and passed unchanged to the writer in writeTo.
	 */
	public FeedbackSection(String email, String message, boolean flagMail) {
		this.email = email;
		this.message = message;
		this.flagMail = flagMail;
	}

	@Override
	public void writeTo(DataRecord dr) {
		RecordWriter writer = dr.section("FEEDBACK");
		writer.put("EMAIL", email);
		writer.put("MESSAGE", message);
		writer.put("FLAG_MAIL", flagMail);
	}

}
