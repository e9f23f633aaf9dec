/*
 * Builds the where part of a statement from conditions, each added with the and connector.
 */
package unnamed;

public final class WhereClause {
  private final TypedArrayList conditions = TypedArrayList.create(Condition.class);

  public WhereClause() { }

  public WhereClause(Column column, Operator2 operator){
    this();
    addCondition(column, operator);
  }

  public StringBuilder appendTo(StringBuilder result) {
    result.append(" where ");
    boolean firstCondition = false;
    Condition condition;
    for (Object conditionObj: conditions){
      condition = (Condition)conditionObj;
      // Each connector gets the flag returned by the previous one and writes its own text before
      // the condition.
      firstCondition = condition.connector.append(firstCondition, result);
      if (condition.column != null) {
        // The column prints through its toString, which for fields is the name; a field id with
        // equal adds id =?.
        result.append(condition.column).append(' ');
        result.append(condition.operator.sql);
      }
    }
    return result;
  }

  public WhereClause addCondition(Column column, Operator2 operator){
    conditions.add(new Condition(Connector.and, column, operator));
    return this;
  }
}
