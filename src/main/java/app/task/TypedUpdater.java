/*
 * Base for a shared update or delete statement: execute acquires the statement, lets the subclass
 * bind the entity, runs executeUpdateDelete, and releases the statement even when binding or
 * execution throws.
 */
package app.task;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class TypedUpdater<T> extends SharedSQLiteStatement {

    public TypedUpdater(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void execute(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
