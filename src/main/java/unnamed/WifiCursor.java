package unnamed;

import android.database.Cursor;

/**
 * Typed cursor over t_wifi rows, read by WifiRecord.load().
 */
public final class WifiCursor extends RowCursor {
    WifiCursor(Cursor cursor) {
        super(cursor);
    }
}
