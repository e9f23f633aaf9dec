/*
 * Owns one SQLite database for a fixed set of tables and opens it lazily on the first getDatabase
 * call. Opening resolves the file through IoUtils.transferFile, upgrades every table when the
 * stored version differs from version(), and recreates the file from scratch when opening or
 * upgrading failed. The open, getDatabase and close methods synchronize on the controller, so only
 * one thread at a time opens or drops the shared connection.
 */
package unnamed;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;

public abstract class DbController {
  /**
   * Passed to IoUtils.transferFile on every open; it is static, so one setting applies to all
   * controllers.
   */
  private static boolean resetEnabled = true;
  private final Tuple tables;
  
  private SQLiteDatabase database;

  public DbController(Table... tables){
    this.tables = Tuple.of((Object[])tables);
  }

  private synchronized SQLiteDatabase open(){
    File srcDb = BaseApplication.getInstance().getDatabasePath(databaseName() + ".db");
    File dstDb = new File(BaseApplication.getAppDir(), databaseName() + ".db");
    File db = IoUtils.transferFile(resetEnabled, srcDb, dstDb);
    try {
      database = SQLiteDatabase.openDatabase(db.getAbsolutePath(), null, 0);
    }
    catch (Throwable ex){
      Logger2.warn("FXAdbCtrl", "Error open DB '%s' in path '%s'!", databaseName(), db);
      Logger2.warn("FXAdbCtrl", ex);
    }
    if (database != null && database.getVersion() != version()){
      try {
        upgradeTables(database, database.getVersion(), version());
        database.setVersion(version());
      }
      catch (Throwable ex){
        DialogUtil.showError("Database upgrade failed!");
        Logger2.warn("FXAdbCtrl", "Error update DB '%s'!", databaseName());
        Logger2.warn("FXAdbCtrl", ex);
        // close sets database to null, so the block below deletes the file and builds a fresh
        // schema at the current version.
        close();
      }
    }
    if (database == null){
      db.delete();
      db.getParentFile().mkdirs();
      database = SQLiteDatabase.openDatabase(db.getAbsolutePath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
      database.setVersion(version());
      createTables(database);
    }
    // SQLite keeps this setting per connection, so it is set on every open; the ON DELETE CASCADE
    // clauses written by Table depend on it.
    database.execSQL("PRAGMA foreign_keys=ON;");
    return database;
  }

  private void createTables(SQLiteDatabase database){
    Logger2.info("FXAdbCtrl", "Create DB '%s'.", databaseName());
    for (Object oTable: getTables()){
      ((Table)oTable).createTable(database);
    }
  }

  private void upgradeTables(SQLiteDatabase database, int oldVer, int newVer){
    // One-slot array shared with the show and dismiss tasks, which both run on the UI thread: the
    // show task fills it and the dismiss task reads it.
    ProgressDialog[] dialog = new ProgressDialog[]{null};
    boolean dialogMode = (Looper.getMainLooper().getThread() != Thread.currentThread());
    if (dialogMode) {
      BaseApplication.getActivity().runOnUiThread(new ShowDialogTask(this, dialog));
    }
    try {
      Logger2.info("FXAdbCtrl", "Upgrade DB '%s': %d -> %d.", databaseName(), oldVer, newVer);
      for (Object oTable : getTables()) {
        ((Table) oTable).upgrade(database, oldVer, newVer);
      }
    }
    finally {
      // Posted from finally so that a failing upgrade still dismisses the dialog before the
      // exception reaches open.
      if (dialogMode) {
        BaseApplication.getActivity().runOnUiThread(new DismissDialogTask(this, dialog));
      }
    }
  }

  public abstract String databaseName();

  public abstract int version();

  public final Tuple getTables(){
    return tables;
  }

  public final synchronized SQLiteDatabase getDatabase(){
    return database != null && database.isOpen() ? database : open();
  }

  public final synchronized void close(){
    if (database != null){
      if (database.isOpen()){
        database.close();
      }
      database = null;
    }
  }

  public static void setResetEnabled(boolean value) { resetEnabled = value; }

}
