/*
 * Opens a rename dialog for a group from the home screen's bottom sheet, after logging a rename
 * analytics event. The text field starts with the current name, and the done button goes to
 * RenameClickListener, which receives both the field and the original name.
 */
package app.listeners

import analytics.AnalyticsProvider
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.MainActivity
import com.tiny.cam.pdf.scanner.R
import layout.AnalyticsParams

class RenameGroupClickListener(
    private val activity: MainActivity,
    private val name: String,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundleFirebase = Bundle()
        bundleFirebase.putString("type", "rename")
        bundleFirebase.putString("position", "home")
        bundleFirebase.putString(
            "region",
            AnalyticsParams.putAndGetRegion(bundleFirebase, "channel", "", "version", "1.33")
        )
        AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundleFirebase)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.update_group_name)
        dialog.window!!.setLayout(-1, -2)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // The ad slot in this layout is hidden for this dialog.
        dialog.findViewById<View>(R.id.admob_native_container).visibility = View.GONE
        val etGroupName = dialog.findViewById<EditText>(R.id.et_group_name)
        etGroupName.setText(name)
        // Places the cursor after the last character; for a name "Invoices" the length is 8, so
        // the cursor sits at index 8 and typing appends.
        etGroupName.setSelection(etGroupName.text.length)
        val tvDone = dialog.findViewById<TextView>(R.id.tv_done)
        tvDone.setOnClickListener(
            RenameClickListener(
                etGroupName,
                activity,
                name,
                dialog
            )
        )
        val cancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        // Cancel only closes this dialog; the bottom sheet is already gone because it is dismissed
        // right after show().
        cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
        bottomSheetDialog.dismiss()
    }
}
