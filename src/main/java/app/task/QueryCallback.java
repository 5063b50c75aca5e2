package app.task;

/**
 * Told about each query the database runs (Room's query callback, as the runnables call
 * it: the SQL text and its arguments do not reach it).
 */
public interface QueryCallback {
    void onQuery();
}
