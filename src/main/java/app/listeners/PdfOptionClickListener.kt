/*
 * Runs one of two membership-gated menu actions, chosen by kind. For a nonzero kind on the main
 * screen, a member gets the password dialog for sharing the named file and a non-member is sent to
 * subscribe; the passed dialog closes in both cases. For kind 0 in a group document, a member gets
 * a save-as-PDF dialog whose rows lead to a plain save or a password save, and the bottom sheet
 * closes. A non-member sees the subscription screen and the sheet stays open.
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
import app.support.MembershipUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.BaseActivity
import com.smart.scanner.activity.GroupDocumentActivity
import com.smart.scanner.activity.MainActivity
import com.tiny.cam.pdf.scanner.R
import layout.AnalyticsParams
import prefs.AppPreferences

/**
 * payload and target change meaning with kind. For a nonzero kind they are the file name and a
 * Dialog. For kind 0 they are a BottomSheetDialog and the title TextView. A mismatch fails at the
 * casts below.
 */
class PdfOptionClickListener(private val activity: BaseActivity, private val payload: Any?, private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind 0: save options of a group document, any other kind: password-protected share from the main screen
        when {
            kind != 0 -> {
                // The bare cast smart-casts activity to MainActivity, so that showPasswordDialog
                // and openSubscribe can be called.
                activity as MainActivity; val name = payload as String; val dialog = target as Dialog
                // Lazily create the shared preferences singleton
                if (AppPreferences.instance == null) {
                    // The second null check inside the lock keeps two threads that both saw null
                    // from creating two instances.
                    synchronized(AppPreferences::class.java) { if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences() }
                }
                val preferences = AppPreferences.instance
                // With no preferences instance, or with the key unset, membership counts as false.
                if (if (preferences != null) preferences.getPreferences().getBoolean("user_membership_status", false) else false) activity.showPasswordDialog(name, "share", "")
                else activity.openSubscribe("share_pdf_pswrd")
                dialog.dismiss()
            }
            else -> {
                activity as GroupDocumentActivity; val bottomSheet = payload as BottomSheetDialog; val tvDialogTitle = target as TextView
                if (MembershipUtils.isMembershipActive()) {
                    val bundle = Bundle(); bundle.putString("type", "save_pdf"); bundle.putString("position", "list_single"); bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33")); AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle)
                    val n = Dialog(activity, R.style.ThemeWithRoundShape); n.requestWindowFeature(1); n.setContentView(R.layout.save_pdf_dialog_main)
                    n.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); n.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    n.setCanceledOnTouchOutside(false); n.setCancelable(false); n.findViewById<View>(R.id.admob_native_container).visibility = View.GONE
                    val tv = n.findViewById<TextView>(R.id.subscribe_logo); val tv1 = n.findViewById<TextView>(R.id.subscribe_logo2)
                    // Membership was checked just above, so the subscribe badges end up hidden
                    // unless the status changed between the two calls.
                    if (MembershipUtils.isMembershipActive()) { tv.visibility = View.GONE; tv1.visibility = View.GONE }
                    else { tv.visibility = View.VISIBLE; tv1.visibility = View.VISIBLE }
                    val rlSavePdf = n.findViewById<RelativeLayout>(R.id.rl_save_pdf); rlSavePdf.setOnClickListener(SaveDialogClickListener(activity, tvDialogTitle, n, 0))
                    val rlSavePdfWithPswrd = n.findViewById<RelativeLayout>(R.id.rl_save_pdf_pswrd); rlSavePdfWithPswrd.setOnClickListener(PasswordToggleClickListener(activity, tvDialogTitle, n, 0))
                    val ivClose = n.findViewById<ImageView>(R.id.iv_close); ivClose.setOnClickListener(DismissGroupDialogClickListener(n))
                    n.show(); bottomSheet.dismiss()
                } else activity.showSubscription("save_pdf")
            }
        }
    }
}
