/*
 * Base for one table: fields and foreign keys register themselves here as they are constructed.
 * The table turns them into create-table SQL, inserts rows from a RowBuilder and rebuilds itself
 * on version upgrades. Column order is fixed by registration and frozen into a cached view on the
 * first getColumns call, so every field must be constructed before that call.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public abstract class Table {
  private Tuple cachedColumns;
  private final TypedArrayList columns = TypedArrayList.create(Column.class);
  private final TypedArrayList foreignKeys = TypedArrayList.create(ForeignKey.class);

  protected Table(){
  }

  private static void appendColumn(StringBuilder query, Column column){
    query.append(column.name()).append(' ').append(column.type());
    if (column.isPrimaryKey()){
      query.append(" primary key");
    }
    if (column.isAutoIncrement()){
      query.append(" autoincrement");
    }
    query.append(',').append('\n');
  }

  private void appendForeignKey(StringBuilder query, ForeignKey key){
    query.append("FOREIGN KEY(")
                  .append(key.getColumn().name())
                  .append(')').append(" REFERENCES ")
                  .append(key.getReferenceTable().tableName())
                  .append('(')
                  .append(key.getReferenceColumn().name())
                  .append(')')
                  .append(" ON DELETE CASCADE")
                  .append(',')
                  .append('\n');
  }

  public void createTable(SQLiteDatabase database){
    StringBuilder query = new StringBuilder(1000);
    query.append("create table ")
         .append(tableName())
         .append("(\n");
    for(Object column: columns){
      appendColumn(query, (Column)column);
    }
    for(Object key: foreignKeys){
      appendForeignKey(query, (ForeignKey)key);
    }
    // Removes the trailing comma and newline of the last clause; columns id (integer, primary key)
    // and name (text) give create table t( id integer primary key, name text) across lines.
    query.setLength(query.length() - 2);
    query.append(')');
    Logger2.info("FXAdbTableA", "Create table %s.", tableName());
    Logger2.debug("FXAdbTableA", query);
    database.execSQL(query.toString());
  }

  public final void insert(SQLiteDatabase database, RowBuilder row) {
    database.insert(tableName(), null, row.values);
  }

  void addColumn(Column column){
    assert columns.indexOf(column) < 0;
    columns.add(column);
  }

  void addForeignKey(ForeignKey key) {
    assert foreignKeys.indexOf(key) < 0;
    foreignKeys.add(key);
  }

  public abstract String tableName();

  public boolean upgrade(SQLiteDatabase database, int oldVer, int newVer){
    // The default upgrade drops the table with its rows and recreates it, whatever the two
    // versions are; an override, for example one using migrate, can keep the data.
    database.execSQL("DROP TABLE IF EXISTS " + tableName());
    createTable(database);
    return true;
  }

  protected void migrate(SQLiteDatabase database){
    String tabName = tableName();
    String tmpName = tabName + "x";
    // Renames the old table to its name plus x, creates the new one, copies the rows across, then
    // drops the renamed copy; every column of the new definition must exist in the old table.
    database.execSQL("ALTER TABLE " + tabName + " RENAME TO " + tmpName);
    createTable(database);
    String query = SqlBuilder.selectFrom(this).toString();
    int tabAt = query.lastIndexOf(tabName);
    int fromAt = query.lastIndexOf("from", tabAt);
    // For table t with columns id and name this yields INSERT INTO t(id,name) followed by select
    // id,name from tx, made by replacing the last occurrence of the table name in the generated
    // select.
    String tmpQuery = "INSERT INTO " + tabName + "(" + query.substring("select".length(), fromAt).trim() + ")" +
                       query.substring(0, tabAt) + tmpName + query.substring(tabAt + tabName.length());
    database.execSQL(tmpQuery);
    database.execSQL("drop table " + tmpName);
  }

  public final Tuple getColumns(){
    if (cachedColumns == null)
      cachedColumns = columns.toView();
    return cachedColumns;
  }

  public final RowBuilder newRecord(){
    return new RowBuilder(this);
  }

}
