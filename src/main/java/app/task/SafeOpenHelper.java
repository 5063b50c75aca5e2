/*
 * Abstract SupportSQLiteOpenHelper that hands out one WrappedDatabase and forwards name and
 * write-ahead-logging calls to a delegate helper. getWritableDatabase runs IgnoreResultFunction
 * through the wrapper's AutoCloser first, then returns the same wrapper on every call. Both
 * delegate and writableDb must be set before use.
 */
package app.task;

import java.io.IOException;

import closing.AutoCloser;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class SafeOpenHelper implements SupportSQLiteOpenHelper, DelegateProvider {
    public SupportSQLiteOpenHelper delegate;
    public WrappedDatabase writableDb;

    public abstract static class WrappedDatabase implements SupportSQLiteDatabase {
        public AutoCloser delegate;

        @Override
        public final void close() throws IOException {
            // always fails with a NullPointerException
            throw null;
        }

    }

    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        // The function ignores its argument and returns null, so this call matters only for what
        // AutoCloser.execute does itself; its result is discarded.
        this.writableDb.delegate.execute(IgnoreResultFunction.INSTANCE);
        return this.writableDb;
    }

    @Override
    public final SupportSQLiteOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public final void close() {
        try {
            // Closing goes to the wrapper, not the delegate helper; WrappedDatabase.close declares
            // IOException, which sneakyThrow rethrows unchecked.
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
