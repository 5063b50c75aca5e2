package closing;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.functions.Function1;

/**
 * Keeps count of who is using the database of an open helper; work is run on the open database
 * while counted (Room's AutoCloser).
 */
public final class AutoCloser {
    public final SupportSQLiteOpenHelper openHelper;
    private int refCount;

    public AutoCloser(SupportSQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /** Runs the function on the open database and returns its result. */
    public <V> V execute(Function1<SupportSQLiteDatabase, V> function) {
        synchronized (this) {
            refCount++;
        }
        try {
            return function.invoke(openHelper.getWritableDatabase());
        } finally {
            synchronized (this) {
                refCount--;
            }
        }
    }
}
