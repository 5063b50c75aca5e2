package app.task;

import sqlite.SqlOpenHelper;

/**
 * Exposes the open helper that a wrapping helper forwards calls to.
 */
public interface DelegateProvider {
    SqlOpenHelper getDelegate();
}
