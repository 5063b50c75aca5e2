/*
 * Handles two document actions in one listener, and the constructor that builds it picks which one
 * runs. The MainActivity constructor sets type 0 and takes the name before the sheet. The
 * TabMainActivity constructor sets type 1 and takes the name first. onClick casts the stored
 * activity back to the matching subclass, logs a "file_operate_click" event, builds a dialog that
 * cannot be cancelled, hands its buttons to further listeners, shows it and then dismisses the
 * bottom sheet. Each constructor assigns all four vals, so every field is set whichever overload
 * is used.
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
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.BaseActivity
import com.smart.scanner.activity.MainActivity
import com.smart.scanner.activity.TabMainActivity
import com.tiny.cam.pdf.scanner.R
import layout.AnalyticsParams
import prefs.AppPreferences

class DocumentActionClickListener: View.OnClickListener {
    /**
     * Held as BaseActivity so that either constructor can store its own subclass; onClick relies
     * on type to cast it back correctly.
     */
    val activity: BaseActivity
    val bottomSheetDialog: BottomSheetDialog
    val name: String
    /**
     * Only 0 (MainActivity overload) or 1 (TabMainActivity overload) is ever assigned, so the else
     * branch in onClick always sees 1.
     */
    val type: Int
    constructor(
        activity: MainActivity, bottomSheetDialog: BottomSheetDialog,
        name: String
    ) {
        type = 0
        this.activity = activity
        this.bottomSheetDialog = bottomSheetDialog
        this.name = name
    }
    constructor(
        activity: TabMainActivity, name: String,
        bottomSheetDialog: BottomSheetDialog
    ) {
        type = 1
        this.activity = activity
        this.bottomSheetDialog = bottomSheetDialog
        this.name = name
    }
    // type 0 deletes from MainActivity, any other type shares from TabMainActivity
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The cast holds because only the MainActivity constructor sets type 0.
                val activity = activity as MainActivity
                val bundle = Bundle()
                bundle.putString("type", "delete")
                bundle.putString("position", "home")
                bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33"))
                AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle)
                val dialog = Dialog(activity, R.style.ThemeWithRoundShape)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.delete_document_dialog)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                // The native ad container in the delete layout is hidden for this dialog.
                dialog.findViewById<View>(R.id.admob_native_container).visibility = View.GONE

                // DeleteOrRenameClickListener gets the activity, name, dialog and the constant 0;
                // the close icon below goes to ActionClickListener2 with 1.
                dialog.findViewById<TextView>(R.id.tv_delete)
                    .setOnClickListener(DeleteOrRenameClickListener(activity, name,dialog,0))

                dialog.findViewById<ImageView>(R.id.iv_close)
                    .setOnClickListener(ActionClickListener2(dialog,1))
                dialog.show()
                bottomSheetDialog.dismiss() }
            else -> { val activity = activity as TabMainActivity

                val bundle = Bundle()
                bundle.putString("type", "share")
                bundle.putString("position", "home")
                bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33"))
                AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle)

                val dialog = Dialog(activity, R.style.ThemeWithRoundShape)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // This branch inflates the share layout instead of the delete layout, and sets the
                // window size before the transparent background.
                dialog.setContentView(R.layout.share_group_doc)
                dialog.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)

                dialog.findViewById<View>(R.id.admob_native_container).visibility = View.GONE

                val subscribeLogo = dialog.findViewById<TextView>(R.id.subscribe_logo)
                val subscribeLogo2 = dialog.findViewById<TextView>(R.id.subscribe_logo2)

                // Lazily create the shared preferences holder
                if (AppPreferences.instance == null) {
                    synchronized(AppPreferences::class.java) {
                        if (AppPreferences.instance == null) {
                            AppPreferences.instance = AppPreferences()
                        }
                    }
                }
                val appPreferences = AppPreferences.instance
                // The flag is read with a default of false, so a missing key or a null holder
                // counts as a non-member. For example, with no stored flag, both subscribe labels
                // stay VISIBLE.
                if (appPreferences != null && appPreferences.getPreferences().getBoolean(
                        "user_membership_status",
                        false
                    )
                ) {
                    subscribeLogo.visibility = View.GONE
                    subscribeLogo2.visibility = View.GONE
                } else {
                    subscribeLogo.visibility = View.VISIBLE
                    subscribeLogo2.visibility = View.VISIBLE
                }

                // All three share rows receive the document name and this dialog; the PDF and
                // password listeners also get the constant 1, but the image listener does not.
                dialog.findViewById<RelativeLayout>(R.id.rl_share_pdf)
                    .setOnClickListener(SharePdfClickListener2(activity, name,dialog,1))
                dialog.findViewById<RelativeLayout>(R.id.rl_share_img)
                    .setOnClickListener(ShareImageClickListener2(activity, name,dialog))
                dialog.findViewById<RelativeLayout>(R.id.rl_share_pdf_pswrd)
                    .setOnClickListener(SharePdfPasswordClickListener(activity,name,dialog,1))


                // The close icon is the only way out that is not a share action, since back
                // presses and outside taps are disabled above.
                dialog.findViewById<ImageView>(R.id.iv_close)
                    .setOnClickListener(MultiActionClickListener(dialog,1))

                dialog.show()
                // The sheet is dismissed after show(), just as in the delete branch.
                bottomSheetDialog.dismiss() }
        }
    }
}
