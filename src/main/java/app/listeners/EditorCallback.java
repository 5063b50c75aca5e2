package app.listeners;

/**
 * Completion callback of a page-editor step.
 */
public interface EditorCallback {
    void onComplete();
}
