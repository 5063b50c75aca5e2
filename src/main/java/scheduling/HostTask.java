package scheduling;

/**
 * Runs the next task queued on the host; while more remain, a new HostTask is handed to the
 * host's executor.
 */
public final class HostTask implements Runnable {
    public final TaskHost host;

    public HostTask(TaskHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        Runnable next;
        boolean more;
        synchronized (host.tasks) {
            next = host.tasks.poll();
            more = !host.tasks.isEmpty();
        }
        if (next != null) {
            next.run();
        }
        if (more) {
            host.executor.execute(new HostTask(host));
        }
    }
}
