package callback;

/**
 * Marks a screen that handles taps on a document group: opening it (BaseActivity.onFileSaved)
 * and its action sheet (BaseActivity.onDocumentReady).
 */
public interface GroupActionListener {
}
