/*
 * Handles the send-by-mail action from TabMainActivity's bottom sheet. It logs a send_mail
 * analytics event, then shows a non-cancelable dialog with an email field whose done button goes
 * to SendMailDoneClickListener, given the field, the dialog, the activity and the document name.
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
import com.smart.scanner.activity.TabMainActivity
import com.tiny.cam.pdf.scanner.R
import layout.AnalyticsParams

class SendMailClickListener(
    private val activity: TabMainActivity,
    private val name: String,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundleFirebase = Bundle()
        bundleFirebase.putString("type", "send_mail")
        bundleFirebase.putString("position", "home")
        // The region value is whatever putAndGetRegion returns for this bundle with the fixed
        // channel and version arguments.
        bundleFirebase.putString(
            "region",
            AnalyticsParams.putAndGetRegion(bundleFirebase, "channel", "", "version", "1.33")
        )
        AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundleFirebase)

        val dialog = Dialog(activity, R.style.ThemeWithRoundShape)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.enter_email_dialog)
        dialog.window!!.setLayout(-1, -2)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.findViewById<View>(R.id.admob_native_container).visibility = View.GONE
        // The field is passed as a view rather than its text, so the done listener can read what
        // was typed at tap time instead of the empty text at creation.
        val emailEt = dialog.findViewById<EditText>(R.id.et_emailId)
        val tvDone = dialog.findViewById<TextView>(R.id.tv_done)
        tvDone.setOnClickListener(SendMailDoneClickListener(emailEt, dialog, activity, name))
        val cancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
        // The bottom sheet closes after the email dialog appears.
        bottomSheetDialog.dismiss()
    }
}
