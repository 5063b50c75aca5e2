/*
 * Abstract SupportSQLiteDatabase carrying a QueryCallback that several runnables here fire through
 * onQuery.
 */
package app.task;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DatabaseHolder implements SupportSQLiteDatabase {
    public QueryCallback database;
}
