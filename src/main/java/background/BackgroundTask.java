package background;

/**
 * Work that can be redone in the background; force redoes it even when the current result is
 * still valid.
 */
public interface BackgroundTask {
    void refresh(boolean force);
}
