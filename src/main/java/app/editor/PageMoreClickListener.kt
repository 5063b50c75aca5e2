/*
 * Opens the per-page options sheet in the group document screen. On a tap it decodes the page
 * image into the activity's selectedBitmaps and records its path in selectedImagePath. It then
 * inflates a bottom sheet, colors it, and shows the membership badge unless the membership flag is
 * set. It also fills in the group name and the tapped row's page label. Each action row gets its
 * own listener, which receives the same BottomSheetDialog and the activity; the save-to-gallery
 * and delete rows also get the page position.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.GroupDocumentActivity
import com.tiny.cam.pdf.scanner.R
import java.io.FileInputStream
import java.io.IOException
import prefs.AppPreferences
import app.listeners.SaveToGalleryClickListener
import app.listeners.ShareClickListener
import app.listeners.ShareSheetClickListener
import app.listeners.DeleteDocumentClickListener2
import app.listeners.PdfOptionClickListener

/**
 * holder is the tapped row; only its name text is read, to copy its Page n label into the sheet.
 */
class PageMoreClickListener(
    val adapter: GroupDocAdapter,
    val position: Int,
    val holder: GroupDocAdapter.GroupDocViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The cast throws unless the adapter's activity is a GroupDocumentActivity.
        val activity = adapter.activity as GroupDocumentActivity
        val pageLabel = holder.nameView.text.toString()
        var bitmap: Bitmap?

        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // The page is taken from GroupDocumentActivity.documentPages at the same position, not
            // from the adapter's own list. ARGB_8888 asks for 32-bit full-color pixels.
            bitmap = FileInputStream(GroupDocumentActivity.documentPages[position].imagePath).use { BitmapFactory.decodeStream(it, null, options) }
            // Clearing comes after the decode. If opening the file throws, the earlier selection
            // is left in place. If decoding returns null, the list ends up empty.
            activity.selectedBitmaps.clear()
            if (bitmap != null) {
                activity.selectedBitmaps.add(bitmap)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Set whether or not the decode succeeded.
        activity.selectedImagePath = GroupDocumentActivity.documentPages[position].imagePath

        val bottomSheetDialog = BottomSheetDialog(activity)
        val sheetView = View.inflate(activity, R.layout.group_doc_bottomsheet_dailog, null)
        val membershipLogo = sheetView.findViewById<TextView>(R.id.subscribe_logo)
        val titleView = sheetView.findViewById<TextView>(R.id.tv_dialog_title)
        val mainLayout = sheetView.findViewById<LinearLayout>(R.id.dialog_main)
        val topLayout = sheetView.findViewById<LinearLayout>(R.id.ll_top)
        val scrollView = sheetView.findViewById<ScrollView>(R.id.scrLayout)
        val txtSavePdf = sheetView.findViewById<TextView>(R.id.txtSavePdf)
        val txtShare = sheetView.findViewById<TextView>(R.id.txtShare)
        val txtGallery = sheetView.findViewById<TextView>(R.id.txtGallery)
        val txtEmail = sheetView.findViewById<TextView>(R.id.txtEmail)
        val txtDelete = sheetView.findViewById<TextView>(R.id.txtDelete)
        val iv_share = sheetView.findViewById<ImageView>(R.id.iv_share)
        val iv_delete = sheetView.findViewById<ImageView>(R.id.iv_delete)

        // All three containers share dialog_bg_color so the sheet's panels match, and all six
        // labels, the title included, use txt_color.
        mainLayout.setBackgroundColor(activity.resources.getColor(R.color.dialog_bg_color))
        scrollView.setBackgroundColor(activity.resources.getColor(R.color.dialog_bg_color))
        topLayout.setBackgroundColor(activity.resources.getColor(R.color.dialog_bg_color))
        txtSavePdf.setTextColor(activity.resources.getColor(R.color.txt_color))
        txtShare.setTextColor(activity.resources.getColor(R.color.txt_color))
        txtGallery.setTextColor(activity.resources.getColor(R.color.txt_color))
        txtEmail.setTextColor(activity.resources.getColor(R.color.txt_color))
        txtDelete.setTextColor(activity.resources.getColor(R.color.txt_color))
        titleView.setTextColor(activity.resources.getColor(R.color.txt_color))

        // Lazily create the shared preferences instance
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                // Rechecked inside the lock so that two threads that both saw null do not each
                // create an instance.
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val preferences = AppPreferences.instance
        // The badge is hidden only when user_membership_status reads true; a missing key counts as
        // false and leaves it visible.
        if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false)) {
            membershipLogo.visibility = View.GONE
        } else {
            membershipLogo.visibility = View.VISIBLE
        }

        // MULTIPLY with black turns the icons' colored pixels black while keeping their
        // transparency.
        iv_delete.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY)
        iv_share.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY)

        titleView.text = GroupDocumentActivity.groupName
        val pageLabelView = sheetView.findViewById<TextView>(R.id.tv_page)
        pageLabelView.text = pageLabel

        val saveToPdfRow = sheetView.findViewById<RelativeLayout>(R.id.rl_save_as_pdf)
        // Every action row's listener is given this same bottomSheetDialog, so each holds a
        // reference to the sheet it was opened from.
        saveToPdfRow.setOnClickListener(PdfOptionClickListener(activity, bottomSheetDialog, titleView, 0))

        val shareRow = sheetView.findViewById<RelativeLayout>(R.id.rl_share)
        shareRow.setOnClickListener(ShareClickListener(activity, bottomSheetDialog))

        val saveGalleryRow = sheetView.findViewById<RelativeLayout>(R.id.rl_save_to_gallery)
        saveGalleryRow.setOnClickListener(SaveToGalleryClickListener(position, activity, bottomSheetDialog))

        val sendMailRow = sheetView.findViewById<RelativeLayout>(R.id.rl_send_to_mail)
        sendMailRow.setOnClickListener(ShareSheetClickListener(activity, bottomSheetDialog))

        val deleteRow = sheetView.findViewById<RelativeLayout>(R.id.rl_delete)
        deleteRow.setOnClickListener(DeleteDocumentClickListener2(activity, bottomSheetDialog, position))

        // The sheet is shown only after every row has its listener, so no row is visible without
        // one.
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }
}
