/*
 * Maps a "text" column, optionally the primary key: writes put the String under the column name,
 * and reads fetch the string at this field's column position.
 */
package unnamed;

public final class TextField extends Field2 {
  public TextField(Table table, String name){
    this(table, name, false);
  }

  public TextField(Table table, String name, boolean isPrimaryKey){
    super(table, name, "text", isPrimaryKey, false);
  }

  public String readText(RowCursor row){
    return
      row.getString(table().getColumns().indexOf(this));
  }

  public void writeText(RowBuilder row, String value){
    row.values.put(name(), value);
  }
}
