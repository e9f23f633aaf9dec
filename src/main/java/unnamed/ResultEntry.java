/*
 * One results list item, made from either a test record or a problem record. source always holds
 * the record; session or summary is set according to its kind, and the other is null.
 */
package unnamed;

public final class ResultEntry {

	final Measurement source;
	final TestRecord session;
	final ProblemRecord summary;

	ResultEntry(ProblemRecord other) {
		source = other;
		session = null;
		summary = other;
	}

	ResultEntry(TestRecord other) {
		source = other;
		session = other;
		summary = null;
	}

	public boolean hasSession() {
		return session != null;
	}

	public boolean hasSummary() {
		return summary != null;
	}

	public boolean hasRating() {
		// A rating counts as present when the source longitude is nonzero.
		return source.getLon() != 0;
	}
}
