package unnamed;

/**
 * Includes the problem of the measurement
 */
public final class ProblemSection implements ProblemSource, Uploadable, ReportSection {

	private final SensorLogger sectionBase;

	private ProblemKind problemType;

	private long time;

	private GeoAddress location;

	private String comment;

	public ProblemSection(SensorLogger problemBase) {
		this.sectionBase = problemBase;
	}

	/**
	 * Writes nothing until setProblem has set a type. After that, location must not be null.
	 */
	@Override
	public void writeTo(DataRecord dr) {
		if (!hasProblem())
			return;
		sectionBase.writeLog(dr);
		TypedArrayList<LocationFix> positions = sectionBase.getPositions();
		RecordWriter section = dr.section("PROBLEM");
		// TYPE is the ordinal, so reordering ProblemKind changes the values sent.
		section.put("TYPE", problemType.ordinal());
		section.putTimestamp("TIME", time);
		// TODO check values:
		section.put("IDX_POS", 0);
		section.put("IDX_NET", 0);
		section.put("COMMENT", comment);
		// Without a logged position the report's own point (last fix or pin) is sent.
		final DoublePoint point = positions.isEmpty() ? location.getPoint() : positions.first().getPoint();
		section.put("LON", point.x);
		section.put("LAT", point.y);
		section.put("COUNTRY", location.getCountry());
		section.put("STATE", null);
		section.put("CITY", location.getAdminArea());
		section.put("POSTALCODE", location.getPostalCode());
		section.put("STREET", location.getStreet());
	}

	public void setProblem(ProblemKind problem, long problemTime, GeoAddress location, String comment) {
		this.problemType = problem;
		// problemTime is how long ago the problem happened: 60000 gives a time one minute before
		// now.
		this.time = System.currentTimeMillis() - problemTime;
		this.location = location;
		this.comment = comment;
	}

	public boolean hasProblem() {
		return problemType != null;
	}

	public ProblemKind getType() {
		return problemType;
	}

	public long getTime() {
		return time;
	}

	public GeoAddress getLocation() {
		return location;
	}

	public String getComment() {
		return comment;
	}

}
