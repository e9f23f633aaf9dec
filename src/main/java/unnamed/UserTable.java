package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table "t_user" with the text columns uuid, usr and pwd.
 */
public final class UserTable extends DbVersionStep implements SqlSource {
    public static final UserTable INSTANCE = new UserTable();
    public static final TextField password;
    public static final TextField user;
    public static final TextField uuid;

    static {
        TextField textField = new TextField(INSTANCE, "uuid");
        uuid = textField;
        TextField textField2 = new TextField(INSTANCE, "usr");
        user = textField2;
        TextField textField3 = new TextField(INSTANCE, "pwd");
        password = textField3;
    }

    private UserTable() {
    }

    public static UserTable getInstance() {
        return INSTANCE;
    }

    @Override // unnamed.SqlSource
    public String tableName() {
        return "t_user";
    }

    @Override // unnamed.DbVersionStep
    public boolean upgrade(SQLiteDatabase db, int previousVersion, int newVersion) {
        return super.upgrade(db, previousVersion, newVersion);
    }
}
