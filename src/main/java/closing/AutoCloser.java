package closing;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.functions.Function1;

/**
 * Runs work on the open database of an open helper (Room's AutoCloser, as the wrapped database
 * uses it).
 */
public final class AutoCloser {
    public final SupportSQLiteOpenHelper openHelper;

    public AutoCloser(SupportSQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /** Runs the function on the open database and returns its result. */
    public <V> V execute(Function1<SupportSQLiteDatabase, V> function) {
        return function.invoke(openHelper.getWritableDatabase());
    }
}
