/*
 * Typed row cursor over problem table query results.
 */
package unnamed;

import android.database.Cursor;

public final class ProblemCursor extends RowCursor {
    ProblemCursor(Cursor source) { super(source); }
}
