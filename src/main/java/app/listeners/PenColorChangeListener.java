/*
 * Keeps the document editor's pen colour in step with a colour seek bar: each change is stored on
 * the activity and applied to its signature view.
 */
package app.listeners;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.kyanogen.signatureview.SignatureView;
import com.smart.scanner.activity.DocumentEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PenColorChangeListener implements ColorSeekBar.OnColorChangeListener {
    public final DocumentEditorActivity activity;

    public PenColorChangeListener(DocumentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int color) {
        DocumentEditorActivity editor = this.activity;
        editor.penColor = color;
        SignatureView signatureView = editor.signatureView;
        // The signature view must already exist; a null one throws after penColor has been
        // updated.
        Intrinsics.checkNotNull(signatureView);
        signatureView.setPenColor(this.activity.penColor);
    }
}
