/*
 * Maps an "integer" column: writes put the Integer under the column name, and reads fetch the int
 * at this field's column position.
 */
package unnamed;

public final class IntegerField extends Field2 {
  public IntegerField(Table table, String name){
    super(table, name, "integer", false, false);
  }

  public int readInt(RowCursor row){
    return
      row.getInt(table().getColumns().indexOf(this));
  }

  public void writeInt(RowBuilder row, Integer value){
    row.values.put(name(), value);
  }
}
