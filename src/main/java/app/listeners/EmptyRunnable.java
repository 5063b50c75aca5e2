/*
 * A Runnable whose run() returns at once and changes no state.
 */
package app.listeners;

public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
