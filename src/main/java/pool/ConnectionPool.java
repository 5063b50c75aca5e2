package pool;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Idle connections kept for reuse (OkHttp's ConnectionPool, as its cleanup loop uses it: the
 * loop is app.task.ExecutorWorkerRunnable's last kind). Guarded by its own monitor.
 */
public final class ConnectionPool {
    public final ArrayDeque<Connection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveNanos;
    public boolean cleanupRunning;

    public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = timeUnit.toNanos(keepAliveDuration);
    }

    /**
     * Drops users of the connection that were lost without releasing it, and returns how many
     * remain. A connection left with none only by such losses is made eligible for eviction at
     * once.
     */
    public int countAllocations(Connection connection, long now) {
        boolean leaked = false;
        for (Iterator<Reference<Object>> it = connection.allocations.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
                leaked = true;
            }
        }
        if (leaked && connection.allocations.isEmpty()) {
            connection.idleAtNanos = now - keepAliveNanos;
        }
        return connection.allocations.size();
    }
}
