/*
 * Turns a tap into a delete confirmation. It logs a "file_operate_click" analytics event of type
 * "delete", then builds a dialog from the delete layout that cannot be cancelled and dismisses the
 * bottom sheet. The dialog's delete button goes to PermissionOrDeleteClickListener with the
 * activity, the document name and the dialog, and the close icon goes to DismissClickListener.
 */
package app.listeners

import analytics.AnalyticsProvider
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.TabMainActivity
import com.tiny.cam.pdf.scanner.R
import layout.AnalyticsParams

class DeleteDocumentClickListener(
    val activity: TabMainActivity,
    val bottomSheetDialog: BottomSheetDialog,
    val name: String
): View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = Bundle()
        bundle.putString("type", "delete")
        bundle.putString("position", "home")
        // putAndGetRegion is handed this same bundle, so it may add its own entries before its
        // return value is stored under "region".
        bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33"))
        AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle)
        val dialog = Dialog(activity, R.style.ThemeWithRoundShape)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.delete_document_dialog)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
        // With both cancel flags off, back presses and outside taps do nothing, so tv_delete and
        // iv_close are the only exits wired here.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.findViewById<View>(R.id.admob_native_container).visibility = View.GONE

        dialog.findViewById<TextView>(R.id.tv_delete)
            .setOnClickListener(PermissionOrDeleteClickListener(activity, name,dialog,1))

        dialog.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(DismissClickListener(dialog))
        dialog.show()
        // The bottom sheet is closed only after the new dialog is shown, so the dialog takes its
        // place on screen.
        bottomSheetDialog.dismiss()
    }
}
