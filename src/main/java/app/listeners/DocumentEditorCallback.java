/*
 * A shared EditorCallback whose onComplete does nothing.
 */
package app.listeners;

public final class DocumentEditorCallback implements EditorCallback {
    public static final DocumentEditorCallback instance = new DocumentEditorCallback();

    @Override
    public void onComplete() {
    }
}
