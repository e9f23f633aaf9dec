/*
 * Links a column to a column of another table. The constructor registers the key with the owning
 * column's table, which writes it as a FOREIGN KEY clause with ON DELETE CASCADE when creating
 * that table.
 */
package unnamed;

public final class ForeignKey {
  private final Column column;
  private final Table referenceTable;
  private final Column referenceColumn;

  public ForeignKey(Column column, Table referenceTable, Column referenceColumn){
    this.column = column;
    this.referenceTable = referenceTable;
    this.referenceColumn = referenceColumn;
    column.table().addForeignKey(this);
  }

  public Column getColumn() {
    return column;
  }

  public Table getReferenceTable() {
    return referenceTable;
  }

  public Column getReferenceColumn() {
    return referenceColumn;
  }
}
