/*
 * Color bar listener that previews a picked color as the text color of the activity's color
 * preview view, without storing the color.
 */
package app.listeners;

import android.widget.TextView;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.smart.scanner.activity.DocumentEditorActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TextColorListener implements ColorSeekBar.OnColorChangeListener {
    public final DocumentEditorActivity activity;

    public TextColorListener(DocumentEditorActivity documentEditorActivity) {
        this.activity = documentEditorActivity;
    }

    @Override
    public final void onColorChangeListener(int color) {
        TextView textView = this.activity.colorPreview;
        // Throws if the preview view is not set.
        Intrinsics.checkNotNull(textView);
        textView.setTextColor(color);
    }
}
