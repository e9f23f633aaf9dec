/*
 * Wraps an Android Cursor that is positioned on its first row at construction, for loops of the
 * form hasMore, read, moveToNext. Getters take the column position in the query result.
 */
package unnamed;

import android.database.Cursor;

import java.io.Closeable;

public abstract class RowCursor implements Closeable {
  private final Cursor cursor;

  public RowCursor(Cursor cursor){
    this.cursor = cursor;
    cursor.moveToFirst();
  }

  public final String getString(int column){
    return cursor.getString(column);
  }

  public final boolean isNotFirst(){
    return !cursor.isFirst();
  }

  public final long getLong(int column){
    return cursor.getLong(column);
  }

  public final boolean hasMore(){
    // For an empty result the cursor reports after-last at once, so hasMore is false before any
    // read.
    return !cursor.isAfterLast();
  }

  public final int getInt(int column){
    return cursor.getInt(column);
  }

  public final void moveToNext(){
    cursor.moveToNext();
  }

  @Override
  public final void close() {
    cursor.close();
  }

  public final float getFloat(int column){
    return cursor.getFloat(column);
  }
}
