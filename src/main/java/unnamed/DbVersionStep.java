/*
 * Shared base for the local database's tables, delegating upgrades from versions below 9.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbVersionStep extends Table {
    DbVersionStep() {
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public boolean upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion < 9) {
            return super.upgrade(db, oldVersion, newVersion);
        }
        
        // From version 9 on, false tells subclasses to run their own steps.
        return false;
    }
}
