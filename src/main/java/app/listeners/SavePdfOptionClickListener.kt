/*
 * Gives TabMainActivity the same save-as-PDF dialog that SaveAsPdfClickListener builds for
 * MainActivity, using the same layout and listeners but passing 1 as their last argument. Only an
 * active membership opens the dialog; otherwise the activity's subscription screen is opened with
 * the tag save_pdf and nothing is logged. The dialog closes through its close icon, since back
 * presses and outside touches are ignored.
 */
package app.listeners

import analytics.AnalyticsProvider
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.support.MembershipUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.TabMainActivity
import com.tiny.cam.pdf.scanner.R
import layout.AnalyticsParams

class SavePdfOptionClickListener(
    private val activity: TabMainActivity,
    private val bottomSheetDialog: BottomSheetDialog,
    private val name: String,
    private val titleView: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (MembershipUtils.isMembershipActive()) {
            // The event reports position home even though this listener belongs to the tab
            // activity.
            val bundleFirebase = Bundle()
            bundleFirebase.putString("type", "save_pdf")
            bundleFirebase.putString("position", "home")
            bundleFirebase.putString(
                "region",
                AnalyticsParams.putAndGetRegion(bundleFirebase, "channel", "", "version", "1.33")
            )
            AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundleFirebase)
            val dialog = Dialog(activity, R.style.ThemeWithRoundShape)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.save_pdf_dialog_main)
            // Width fills the screen (-1) and height wraps the content (-2); the transparent
            // ColorDrawable replaces the default window background.
            dialog.window!!.setLayout(-1, -2)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // The ad container in save_pdf_dialog_main is hidden before showing.
            dialog.findViewById<View>(R.id.admob_native_container).visibility = View.GONE
            val subscribeLogo = dialog.findViewById<TextView>(R.id.subscribe_logo)
            val subscribeLogo2 = dialog.findViewById<TextView>(R.id.subscribe_logo2)
            if (MembershipUtils.isMembershipActive()) {
                subscribeLogo.visibility = View.GONE
                subscribeLogo2.visibility = View.GONE
            } else {
                subscribeLogo.visibility = View.VISIBLE
                subscribeLogo2.visibility = View.VISIBLE
            }
            val rlSavePdf = dialog.findViewById<RelativeLayout>(R.id.rl_save_pdf)
            // Passing 1 rather than 0 is the only argument difference from the MainActivity flow.
            rlSavePdf.setOnClickListener(
                SavePdfClickListener(
                    activity,
                    name,
                    titleView,
                    dialog,
                    1
                )
            )
            val rlSavePdfPswrd = dialog.findViewById<RelativeLayout>(R.id.rl_save_pdf_pswrd)
            rlSavePdfPswrd.setOnClickListener(
                SavePdfPasswordClickListener(
                    activity,
                    name,
                    titleView,
                    dialog,
                    1
                )
            )
            val close = dialog.findViewById<ImageView>(R.id.iv_close)
            close.setOnClickListener { dialog.dismiss() }
            dialog.show()
            // Dismissing the sheet after show() keeps a dialog on screen throughout the switch.
            bottomSheetDialog.dismiss()
        } else {
            // The bottom sheet is not dismissed on this path.
            activity.openSubscribe("save_pdf")
        }
    }
}
