// Stand-in for the work library's database wrapper: wraps a platform SQLiteDatabase.
package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public final class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public void assertAccessible() {
        if (!db.isOpen()) {
            throw new IllegalStateException("Database is closed");
        }
    }

    /** Runs the query with its args bound as parameters; a null arg is bound as NULL. */
    public Cursor query(SqlQuery query) {
        return db.rawQueryWithFactory((database, driver, table, program) -> {
            for (int i = 0; i < query.args.length; i++) {
                if (query.args[i] == null) {
                    program.bindNull(i + 1);
                } else {
                    program.bindString(i + 1, query.args[i]);
                }
            }
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }
}
