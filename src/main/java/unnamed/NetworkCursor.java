/*
 * Typed row cursor over network table query results.
 */
package unnamed;

import android.database.Cursor;

public final class NetworkCursor extends RowCursor {
    NetworkCursor(Cursor source) { super(source); }
}
