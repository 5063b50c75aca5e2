package pool;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A pooled socket connection (OkHttp's RealConnection, as the pool's cleanup uses it).
 */
public final class Connection {
    public final Socket socket;
    /** Users of the connection; a cleared reference is a user that was dropped without releasing it. */
    public final List<Reference<Object>> allocations = new ArrayList<>();
    /** When the connection last became idle (System.nanoTime()). */
    public long idleAtNanos = Long.MAX_VALUE;

    public Connection(Socket socket) {
        this.socket = socket;
    }
}
