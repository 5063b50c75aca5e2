/*
 * Turns a saved signature into a sticker on the editor: the file at the tapped position is
 * decoded, wrapped as a DrawableSticker and added to the stickerView. Afterwards the signature
 * panel is hidden, the opacity control is set to 255 and the bottom bar slides up, so the editor
 * is ready to adjust the new sticker.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.smart.scanner.activity.DocumentEditorActivity
import com.xiaopo.flying.sticker.DrawableSticker
import java.io.File
import java.io.FileInputStream

class StickerLoadListener(
    private val adapter: SignatureAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = adapter.activity as DocumentEditorActivity
        val stickerView = activity.stickerView!!
        val resources = activity.getResources()
        val path = activity.signaturePaths[position]
        // Stays null if the file is missing or can't be decoded; the exception is only printed and no
        // sticker is added.
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            // ARGB_8888 keeps an alpha channel, so any transparency in the saved image survives
            // decoding.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            bitmap = FileInputStream(File(path)).use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (bitmap == null) return
        stickerView.addSticker(DrawableSticker(BitmapDrawable(resources, bitmap)))
        activity.signaturePanel!!.visibility = android.view.View.GONE
        activity.opacityBar!!.progress = 255
        activity.slideUpAnimation(activity.bottomBar!!)
    }
}
