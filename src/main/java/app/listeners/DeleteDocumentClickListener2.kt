/*
 * Handles the delete action from a document's bottom sheet: it logs a file_operate_click analytics
 * event, then shows a non-cancelable confirmation dialog whose delete button goes to
 * MoveDocumentListener for the same list position. The bottom sheet is dismissed only after the
 * dialog is shown.
 */
package app.listeners

import analytics.AnalyticsProvider
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.GroupDocumentActivity
import com.tiny.cam.pdf.scanner.R
import layout.AnalyticsParams

class DeleteDocumentClickListener2(
    private val activity: GroupDocumentActivity,
    private val bottomSheetDialog: BottomSheetDialog,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundleFirebase = Bundle()
        bundleFirebase.putString("type", "delete")
        bundleFirebase.putString("position", "list_single")
        // putAndGetRegion receives the bundle already holding type and position; its return value
        // becomes the region entry.
        bundleFirebase.putString(
            "region",
            AnalyticsParams.putAndGetRegion(bundleFirebase, "channel", "", "version", "1.33")
        )
        AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundleFirebase)

        val dialog = Dialog(activity, R.style.ThemeWithRoundShape)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.delete_document_dialog)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(-1, -2)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // The native ad slot in this layout is hidden for this dialog.
        dialog.findViewById<View>(R.id.admob_native_container).visibility = View.GONE
        val tvDelete = dialog.findViewById<TextView>(R.id.tv_delete)
        // The delete button does not close the dialog here; the dialog is handed to
        // MoveDocumentListener along with the position.
        tvDelete.setOnClickListener(
            MoveDocumentListener(
                position,
                activity,
                dialog
            )
        )
        val close = dialog.findViewById<ImageView>(R.id.iv_close)
        close.setOnClickListener { dialog.dismiss() }
        dialog.show()
        bottomSheetDialog.dismiss()
    }
}
