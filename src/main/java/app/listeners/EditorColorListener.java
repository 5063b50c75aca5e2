/*
 * Color bar listener for the document editor that records the picked color on the activity it was
 * built with, then applies it through the static DocumentEditorActivity.instance to that
 * instance's editor view.
 */
package app.listeners;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.smart.scanner.activity.DocumentEditorActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditorColorListener implements ColorSeekBar.OnColorChangeListener {
    public final DocumentEditorActivity activity;

    public EditorColorListener(DocumentEditorActivity documentEditorActivity) {
        this.activity = documentEditorActivity;
    }

    @Override
    public final void onColorChangeListener(int color) {
        this.activity.selectedColor = color;
        // The color is stored on the held activity but applied through the static instance, which
        // must be non-null or checkNotNull throws.
        DocumentEditorActivity instance = DocumentEditorActivity.instance;
        Intrinsics.checkNotNull(instance);
        int selectedColor = this.activity.selectedColor;
        DocumentEditorActivity context = DocumentEditorActivity.instance;
        Intrinsics.checkNotNull(context);
        instance.applyColor(selectedColor, context, context.editorView);
    }
}
