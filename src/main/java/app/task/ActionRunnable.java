/*
 * Runnable that picks one of three actions by the kind code given at construction, casting the
 * untyped target to the type that branch needs; a target of the wrong type makes run throw a
 * ClassCastException.
 */
package app.task;

import com.smart.scanner.scrapbook.StickerHolderView;

import scheduling.HostTask;
import scheduling.TaskHost;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // this path always ends with a NullPointerException
                throw null;
            case 1:
                TaskHost host = (TaskHost) this.target;
                // The HostTask is handed to the host's own executor, so it runs there rather than
                // on this thread.
                host.executor.execute(new HostTask(host));
                return;
            default:
                StickerHolderView.getActionObserver((StickerHolderView) this.target);
                return;
        }
    }
}
