/*
 * Builds select, order-by and delete statements as StringBuilders from a table's column list and
 * an optional where clause.
 */
package unnamed;

public final class SqlBuilder implements SqlSource {

  private SqlBuilder() { }

  public static StringBuilder selectFrom(Table table){
    return selectFrom(table, null);
  }

  public static StringBuilder selectFrom(Table table, WhereClause filter){
    StringBuilder result = new StringBuilder(1000);
    result.append("select ");
    for(Object column: table.getColumns()){
      result.append(((Column)column).name()).append(',');
    }
    // Drops the comma after the last column, so columns id and name of table t give select id,name
    // followed by from t.
    result.setLength(result.length() - 1);
    result.append("\n from ").append(table.tableName()).append('\n');
    if (filter != null)
      filter.appendTo(result);
    return result;
  }

  public static StringBuilder orderBy(StringBuilder result, Column... columns){
    result.append(" order by ");
    for(Column column: columns){
      // Every column sorts descending; columns a and b give " order by a desc,b desc" once the
      // final comma is trimmed.
      result.append(column).append(" desc,");
    }
    result.setLength(result.length() - 1);
    return result;
  }

  public static StringBuilder deleteFrom(Table table, WhereClause filter){
    StringBuilder result = new StringBuilder(1000);
    result.append("delete from ").append(table.tableName()).append('\n');
    // Without a filter the statement deletes every row of the table.
    if (filter != null)
      filter.appendTo(result);
    return result;
  }
}
