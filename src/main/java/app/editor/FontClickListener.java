/*
 * Handles a tap on a FontAdapter2 row. It loads the font file at the row's position from
 * assets/font onto the editor's watermark text and stores the position as AppState.selectedFont.
 * It then rebinds every row. The adapter's activity must be a DocumentEditorActivity, or the cast
 * throws.
 */
package app.editor;

import android.graphics.Typeface;
import android.view.View;

import com.smart.scanner.activity.DocumentEditorActivity;

import common.AppState;

/** Row tap of FontAdapter2: the watermark takes the asset font, and the row becomes the selection. */
public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter2 adapter;
    public final int position;

    public FontClickListener(FontAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DocumentEditorActivity activity = (DocumentEditorActivity) adapter.getActivity();
        activity.watermarkTextView.setTypeface(
                Typeface.createFromAsset(activity.getAssets(), "font/" + adapter.getFontNames().get(position)));
        AppState.selectedFont = position;
        adapter.notifyDataSetChanged();
    }
}
