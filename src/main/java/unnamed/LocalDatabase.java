/*
 * Singleton controller for the app's local database, named after the application, passing the five
 * measurement tables to the controller with schema version 16.
 */
package unnamed;

/**
 * Local database holding the measurement tables.
 */
public final class LocalDatabase extends DbController {
    private static final LocalDatabase instance = new LocalDatabase();
    
    private LocalDatabase() {
        super(new DbVersionStep[]{
                TestStore.getInstance(),
                NetworkTable.getInstance(),
                WifiTable.getInstance(),
                ProblemTable.getInstance(),
                UserTable.getInstance()});
    }
    
    public static LocalDatabase open() {
        return instance;
    }

    @Override
    public String databaseName() {
        return BaseApplication.getAppName();
    }

    @Override
    public int version() {
        // NetworkTable's last upgrade step targets versions below 16.
        return 16;
    }
}
