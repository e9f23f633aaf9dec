package unnamed;

/**
 * Marker for the classes that make SQL text or name a table (SqlBuilder, the tables).
 */
public interface SqlSource {
}
