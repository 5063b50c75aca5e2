package scheduling;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs queued tasks one after another on an executor: one HostTask runs the next queued task,
 * then hands a new HostTask to the executor while tasks remain.
 */
public final class TaskHost {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public TaskHost(Executor executor) {
        this.executor = executor;
    }
}
