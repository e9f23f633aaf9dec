/*
 * Maps a "float" column: writes put the Float under the column name, and reads fetch the float at
 * this field's column position.
 */
package unnamed;

public final class FloatField extends Field2 {
  public FloatField(Table table, String name){
    super(table, name, "float", false, false);
  }

  public float readFloat(RowCursor row){
    return
      row.getFloat(table().getColumns().indexOf(this));
  }

  public void writeFloat(RowBuilder row, Float value){
    row.values.put(name(), value);
  }
}
