/*
 * Holds one filter term for WhereClause: the connector written before it, the column, and the
 * operator whose SQL follows the column name.
 */
package unnamed;

public final class Condition {
  final Connector connector;
  final Column column;
  final Operator2 operator;

  Condition(Connector connector, Column column, Operator2 operator){
    this.connector = connector;
    this.column = column;
    this.operator = operator;
  }
}
