/*
 * Removes a saved signature: the file is deleted from storage when present, its path is dropped
 * from the activity's list, and the list is refreshed.
 */
package app.editor

import android.view.View
import com.smart.scanner.activity.DocumentEditorActivity
import java.io.File

class SignatureDeleteListener(
    private val adapter: SignatureAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = adapter.activity as DocumentEditorActivity
        val file = File(activity.signaturePaths[position])
        if (file.exists()) {
            file.delete()
        }
        // The path is removed even when no file existed. Once none remain, the list is hidden and
        // the empty view shown.
        activity.signaturePaths.removeAt(position)
        activity.signatureAdapter!!.notifyDataSetChanged()
        if (activity.signaturePaths.size == 0) {
            activity.signatureListView!!.visibility = android.view.View.GONE
            activity.emptySignatureView!!.visibility = android.view.View.VISIBLE
        }
    }
}
