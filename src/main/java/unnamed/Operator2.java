/*
 * SQL text written after a column name in a where clause; each ? is a bind placeholder, with two
 * for between and none for the null tests.
 */
package unnamed;

public enum Operator2 {
  less("<?"),
  lessEq("<=?"),
  equal("=?"),
  greaterEq(">=?"),
  greater(">?"),
  between("between ? and ?"),
  like("like ?"),
  isNull("is null"),
  isNotNull("is not null");

  final String sql;

  Operator2(String sql){
    this.sql = sql;
  }
}
