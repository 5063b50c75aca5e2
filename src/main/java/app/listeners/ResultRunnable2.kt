/*
 * Delivers a background result to one of two screens, chosen by kind. Kind 0 shows recognized text
 * on ImageToTextActivity and closes its progress dialog. Any other kind restores
 * MultiEditActivity's original bitmap after an OutOfMemoryError.
 */
package app.listeners

import android.util.SparseArray
import android.widget.TextView
import com.google.android.gms.vision.text.TextBlock
import com.smart.scanner.activity.ImageToTextActivity
import com.smart.scanner.activity.MultiEditActivity
import com.tiny.cam.pdf.scanner.R

/**
 * frame1 and frame2 swap roles. For kind 0 they are the text blocks and the activity; otherwise
 * they are the activity and the error.
 */
class ResultRunnable2(private val frame1: Any?, private val frame2: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val textBlocks = frame1 as SparseArray<*>
                val activity = frame2 as ImageToTextActivity
                if (textBlocks.size() != 0) {
                    val str = StringBuilder()
                    for (i in 0 until textBlocks.size()) {
                        // Blocks are joined in SparseArray index order, each followed by a space,
                        // so blocks "A" and "B" give "A B " with a trailing space.
                        str.append((textBlocks.valueAt(i) as TextBlock).value)
                        str.append(" ")
                    }
                    activity.tvResult!!.text = str.toString()
                } else activity.tvResult!!.text = activity.getString(R.string.text_not_found)
                activity.progressDialog!!.dismiss()
            }
            else -> {
                // Out of memory while editing: fall back to the original bitmap
                val activity = frame1 as MultiEditActivity
                val error = frame2 as OutOfMemoryError
                activity.editedBitmap = activity.originalBitmap
                activity.getImageView().setImageBitmap(activity.originalBitmap)
                error.printStackTrace()
                activity.hideProgress()
            }
        }
    }
}
