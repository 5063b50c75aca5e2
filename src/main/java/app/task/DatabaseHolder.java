package app.task;

import sqlite.SqlDatabase;

/**
 * Holds the query callback that several runnables invoke for kind 0.
 */
public final class DatabaseHolder implements SqlDatabase {
    public Database.QueryCallback database;
}
