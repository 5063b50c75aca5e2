/*
 * Returns a new Monitor on each call; nothing is cached.
 */
package locks;

import sync.Monitor;

/**
 * Makes monitors.
 */
public final class LockFactory {
    private LockFactory() {
    }

    public static Monitor create() {
        return new Monitor();
    }
}
