package f5;

/**
 * Completion callback of a page-editor step.
 */
public interface EditorCallback {
    void onComplete();
}
