package app.listeners;

import com.smart.scanner.activity.DocumentEditorActivity;

/**
 * Shared instance whose completion callback has no effect.
 */
public final class DocumentEditorCallback implements EditorCallback {
    public static final DocumentEditorCallback instance = new DocumentEditorCallback();

    @Override
    public void onComplete() {
        // Touching the companion only makes sure the activity class is initialized.
        DocumentEditorActivity.DocumentEditorActivityCompanion companion = DocumentEditorActivity.COMPANION;
    }
}
