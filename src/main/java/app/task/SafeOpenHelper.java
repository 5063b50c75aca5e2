package app.task;

import java.io.IOException;

import closing.AutoCloser;
import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

/**
 * Hands out the wrapped database for writing; name and logging calls go straight to delegate.
 */
public final class SafeOpenHelper implements SqlOpenHelper, DelegateProvider {
    public SqlOpenHelper delegate;
    public WrappedDatabase writableDb;

    public static final class WrappedDatabase implements SqlDatabase {
        public AutoCloser delegate;

        @Override
        public final void close() throws IOException {
            // always fails with a NullPointerException
            throw null;
        }

    }

    @Override
    public final SqlDatabase getWritableDatabase() {
        // The ignoring function is passed through the auto-closer before the wrapper is returned.
        this.writableDb.delegate.execute(IgnoreResultFunction.INSTANCE);
        return this.writableDb;
    }

    @Override
    public final SqlOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public final void close() {
        // The wrapper's close may throw IOException; it is rethrown unchecked because this close
        // declares none.
        try {
            this.writableDb.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
