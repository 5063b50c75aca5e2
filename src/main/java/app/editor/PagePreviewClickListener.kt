/*
 * Handles a tap on a page thumbnail. It decodes the page image into AppState.selectedBitmap and
 * records GroupItem as the source and SavedDocumentPreviewActivity as the pending target. It also
 * stores the tapped position in the activity, then calls AdManager.openScreen.
 */
package app.editor

import ads.AdManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.smart.scanner.activity.GroupDocumentActivity
import common.AppState
import java.io.FileInputStream
import java.io.IOException

class PagePreviewClickListener(
    val adapter: GroupDocAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The cast throws unless the adapter's activity is a GroupDocumentActivity.
        val activity = adapter.activity as GroupDocumentActivity

        val bitmap: Bitmap?
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // If decoding throws, AppState.selectedBitmap keeps whatever it held before. An undecodable
            // file stores null.
            bitmap = FileInputStream(GroupDocumentActivity.documentPages[position].imagePath).use { BitmapFactory.decodeStream(it, null, options) }
            AppState.selectedBitmap = bitmap
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // These values are set before AdManager.openScreen is called, so they are already in place
        // whenever it runs.
        AppState.source = "GroupItem"
        activity.selectedPosition = position
        AppState.pendingTarget = "SavedDocumentPreviewActivity"
        AdManager.openScreen(activity)
    }
}
