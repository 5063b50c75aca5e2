/*
 * Opens the share options dialog for a named file from the main screen's bottom sheet. It logs a
 * file_operate_click event of type share and builds a rounded dialog that cannot be canceled, with
 * the ad container hidden. Two subscribe badges are shown or hidden by the stored membership flag.
 * Three share rows and a close button are wired before the dialog is shown and the bottom sheet is
 * dismissed.
 */
package app.listeners

import analytics.AnalyticsProvider
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.MainActivity
import com.tiny.cam.pdf.scanner.R
import layout.AnalyticsParams
import prefs.AppPreferences

class ShareOptionsClickListener(private val activity: MainActivity, private val name: String, private val bottomSheet: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = Bundle(); bundle.putString("type", "share"); bundle.putString("position", "home"); bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33")); AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle)
        val n = Dialog(activity, R.style.ThemeWithRoundShape); n.requestWindowFeature(1); n.setContentView(R.layout.share_group_doc)
        n.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); n.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        n.setCanceledOnTouchOutside(false); n.setCancelable(false); n.findViewById<View>(R.id.admob_native_container).visibility = View.GONE
        val tv = n.findViewById<TextView>(R.id.subscribe_logo); val tv1 = n.findViewById<TextView>(R.id.subscribe_logo2)
        // Lazily create the shared preferences singleton
        if (AppPreferences.instance == null) {
            // The check is repeated under the class lock so that only one instance is created when
            // two threads pass the outer check together.
            synchronized(AppPreferences::class.java) { if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences() }
        }
        val preferences = AppPreferences.instance
        // A missing instance or an unset key both count as non-member.
        val isPremium = if (preferences != null) preferences.getPreferences().getBoolean("user_membership_status", false) else false
        // Only the badges change; every row stays clickable for non-members. The password row's
        // membership is checked again inside PdfOptionClickListener.
        if (isPremium) { tv.visibility = View.GONE; tv1.visibility = View.GONE } else { tv.visibility = View.VISIBLE; tv1.visibility = View.VISIBLE }
        val rlSharePdf = n.findViewById<RelativeLayout>(R.id.rl_share_pdf); rlSharePdf.setOnClickListener(SharePdfClickListener(activity, name, n))
        val rlShareImg = n.findViewById<RelativeLayout>(R.id.rl_share_img); rlShareImg.setOnClickListener(ShareGroupClickListener(activity, name, n))
        // Kind 1 selects the password-share branch of PdfOptionClickListener, which takes the file
        // name and this dialog.
        val rlShareWithPswrd = n.findViewById<RelativeLayout>(R.id.rl_share_pdf_pswrd); rlShareWithPswrd.setOnClickListener(PdfOptionClickListener(activity, name, n, 1))
        val ivClose = n.findViewById<ImageView>(R.id.iv_close); ivClose.setOnClickListener(SubscriptListener(n, 0)); n.show(); bottomSheet.dismiss()
    }
}
