/*
 * Maps a boolean to a "bit" column: writing puts the value under the column name, and reading
 * treats any nonzero int at this field's position as true.
 */
package unnamed;

public final class BooleanField extends Field2 {
  public BooleanField(Table table, String name){
    super(table, name, "bit", false, false);
  }

  public void writeBoolean(RowBuilder row, Boolean value){
    row.values.put(name(), value);
  }

  public boolean readBoolean(RowCursor row){
    return
      row.getInt(table().getColumns().indexOf(this)) != 0;
  }
}
