package unnamed;

/**
 * Implementers write their data into a record section.
 */
public interface ReportSection {

	/**
	 * Each implementer writes its fields into its own named section of dr.
	 */
	public void writeTo(DataRecord dr);

}
