/*
 * Base for typed columns: each constructor call registers the new field with its table, so the
 * table's column order is the order in which fields are constructed. Subclasses read a value by
 * looking up this field's position in getColumns, which works because selectFrom lists columns in
 * that same order.
 */
package unnamed;

public abstract class Field2 implements Column {
  private int index = -1;
  private final Table table;
  private final String name;
  private final String type;
  private final boolean primaryKey;
  private final boolean autoIncrement;

  Field2(Table table, String name, String type, boolean primary, boolean autoInc){
    this.table = table;
    this.name = name;
    this.type = type;
    this.primaryKey = primary;
    this.autoIncrement = autoInc;
    table.addColumn(this);
  }

  @Override
  public final Table table() {
    return table;
  }

  @Override
  public final String name() {
    return name;
  }

  @Override
  public final String type() {
    return type;
  }

  @Override
  public final boolean isPrimaryKey() {
    return primaryKey;
  }

  @Override
  public final boolean isAutoIncrement() {
    return autoIncrement;
  }

  @Override
  public final String toString(){
    return name;
  }
}
