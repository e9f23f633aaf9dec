/*
 * Routes lookup outcomes into one fragment method: one path passes a failure and the other passes
 * a result.
 */
package unnamed;

class LookupCallback implements SnapshotVisitor {

	final ProblemReportFragment owner;

	LookupCallback(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void acceptCell(LocationException exception) {
		owner.onLookupResult(null, exception);
	}

	@Override
	public void acceptWifi(Tuple result) {
		owner.onLookupResult(result, null);
	}

}
