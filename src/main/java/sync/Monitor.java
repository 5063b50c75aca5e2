package sync;

/**
 * An object a class keeps to synchronize on.
 */
public final class Monitor {
}
