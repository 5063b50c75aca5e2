/*
 * Applies the tapped font to the editor's watermark text and records the row in
 * AppState.selectedFont. It then rebinds the whole list so the highlight moves to the new row. The
 * adapter's activity must be a DocumentEditorActivity.
 */
package app.editor

import android.view.View
import androidx.core.content.res.ResourcesCompat
import common.AppState
import com.smart.scanner.activity.DocumentEditorActivity

class FontSelectListener(
    private val adapter: FontAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = adapter.activity as DocumentEditorActivity
        activity.selectedFontRes = adapter.fontIds[position].toInt()
        activity.watermarkTextView!!.setTypeface(ResourcesCompat.getFont(activity, activity.selectedFontRes))
        AppState.selectedFont = position
        adapter.notifyDataSetChanged()
    }
}
