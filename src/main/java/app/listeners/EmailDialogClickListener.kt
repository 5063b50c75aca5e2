/*
 * Handles the send-by-mail option in the main screen's file bottom sheet. It logs a
 * file_operate_click analytics event, then opens a rounded dialog that asks for an email address,
 * and closes the bottom sheet. Done passes the address field, the dialog, the activity and the
 * file name to EmailShareClickListener. Cancel goes to NumberedListListener with kind 0.
 */
package app.listeners

import analytics.AnalyticsProvider
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.MainActivity
import com.tiny.cam.pdf.scanner.R
import layout.AnalyticsParams

class EmailDialogClickListener(private val activity: MainActivity, private val name: String, private val bottomSheet: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The region entry is whatever AnalyticsParams.putAndGetRegion returns after it receives
        // this same bundle together with the channel and version pairs.
        val bundle = Bundle(); bundle.putString("type", "send_mail"); bundle.putString("position", "home"); bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33")); AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle)
        val n = Dialog(activity, R.style.ThemeWithRoundShape); n.requestWindowFeature(1); n.setContentView(R.layout.enter_email_dialog)
        n.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); n.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be closed by back press or by a touch outside it, so only Done or
        // Cancel ends it.
        n.setCanceledOnTouchOutside(false); n.setCancelable(false); n.findViewById<View>(R.id.admob_native_container).visibility = View.GONE
        val editText = n.findViewById<EditText>(R.id.et_emailId); val tvDone = n.findViewById<TextView>(R.id.tv_done)
        tvDone.setOnClickListener(EmailShareClickListener(editText, n, activity, name))
        val tvCancel = n.findViewById<TextView>(R.id.tv_cancel); tvCancel.setOnClickListener(NumberedListListener(n, 0)); n.show(); bottomSheet.dismiss()
    }
}
