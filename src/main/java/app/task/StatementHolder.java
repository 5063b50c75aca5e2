package app.task;

/**
 * A prepared statement's query callback (Room's query-intercepting statement, of which only the
 * callback is used here).
 */
public final class StatementHolder {
    public QueryCallback queryCallback;

    public StatementHolder(QueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }
}
