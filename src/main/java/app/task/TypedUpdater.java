package app.task;

import sqlite.SqlStatement;

public abstract class TypedUpdater<T> extends SharedStatement {

    public TypedUpdater(Database database) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, T entity);

    /**
     * The statement is released in finally, even when binding or the update throws.
     */
    public final void execute(T entity) {
        SqlStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
