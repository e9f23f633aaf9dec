/*
 * Collects column values for one insert, keyed by column name; the field write methods fill it and
 * Table.insert passes it to SQLite.
 */
package unnamed;

import android.content.ContentValues;

public final class RowBuilder {
  final Table table;
  final ContentValues values;

  public RowBuilder(Table table){
    this.table = table;
    values = new ContentValues();
  }

}
