package unnamed;

import android.database.Cursor;

/**
 * Typed cursor over t_test rows. Callers close it when done.
 */
public final class TestCursor extends RowCursor {
    TestCursor(Cursor rawCursor) {
        super(rawCursor);
    }
}
