package app.data;

import db.Database;

/**
 * Ships the two tables DependencyDao's queries read, in their plainest form, creating them when
 * absent.
 */
public final class InsertionAdapter {
    public final DependencyDao dao;
    public final Database database;
    public final int kind;

    public InsertionAdapter(DependencyDao dao, Database database, int kind) {
        this.dao = dao;
        this.database = database;
        this.kind = kind;
        database.db.execSQL("CREATE TABLE IF NOT EXISTS dependency (work_spec_id TEXT NOT NULL, prerequisite_id TEXT NOT NULL)");
        database.db.execSQL("CREATE TABLE IF NOT EXISTS workspec (id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL)");
    }
}
