/*
 * Maps a "datetime" column to a long: writes store the Long under the column name, and reads fetch
 * the long at this field's position in the table's column list, which is also the select order.
 */
package unnamed;

public final class DateTimeField extends Field2 {
  public DateTimeField(Table table, String name){
    super(table, name, "datetime", false, false);
  }

  public DateTimeField(Table table, String name, boolean isPrimaryKey){
    super(table, name, "datetime", isPrimaryKey, false);
  }

  public long readDateTime(RowCursor row){
    return
      row.getLong(table().getColumns().indexOf(this));
  }

  public void writeDateTime(RowBuilder row, Long value){
    row.values.put(name(), value);
  }
}
