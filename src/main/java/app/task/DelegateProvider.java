/*
 * Exposes an underlying SupportSQLiteOpenHelper; SafeOpenHelper answers with its delegate field.
 */
package app.task;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface DelegateProvider {
    SupportSQLiteOpenHelper getDelegate();
}
