/*
 * Describes one table column as Table reads it when building create-table SQL and as the SQL
 * builders read it when listing columns.
 */
package unnamed;

public interface Column {
  Table table();
  String name();
  String type();
  boolean isPrimaryKey();
  boolean isAutoIncrement();
}
