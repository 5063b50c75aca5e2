/*
 * Gates PDF password setup on membership. The user_membership_status flag is read from the
 * AppPreferences singleton, created lazily under a class lock. Members get a dialog with a
 * password field and a confirm field, each with its own show and hide icons. Non-members are sent
 * to SubscribeDetailActivity with source "share_pdf_pswrd". Either way the dialog passed in is
 * dismissed at the end, so this listener always closes the screen it was opened from.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.smart.scanner.activity.SavedDocumentPreviewActivity
import com.smart.scanner.activity.SubscribeDetailActivity
import com.tiny.cam.pdf.scanner.R
import prefs.AppPreferences

class PdfPasswordClickListener(val activity: SavedDocumentPreviewActivity,
val dialog: Dialog): View.OnClickListener {

    override fun onClick(view: View?) {
        // Lazily create the shared preferences holder
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val appPreferences = AppPreferences.instance
        // A missing flag or a null holder defaults to false, which sends the user to the subscribe
        // screen.
        if (appPreferences != null && appPreferences.getPreferences().getBoolean(
                "user_membership_status",
                false
            )
        ) {
            val passwordDialog = Dialog(activity, R.style.ThemeWithRoundShape)
            passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            passwordDialog.setContentView(R.layout.set_pdf_pswrd)
            // The window is sized after setContentView, to full width with a height that fits the
            // content.
            passwordDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            passwordDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            passwordDialog.setCancelable(false)
            passwordDialog.setCanceledOnTouchOutside(false)

            // The ad container in the password layout is hidden, as in the other dialogs.
            passwordDialog.findViewById<View>(R.id.admob_native_container).visibility = View.GONE

            val et_enter_pswrd =
                passwordDialog.findViewById<EditText>(R.id.et_enter_pswrd)
            val iv_enter_pswrd_show =
                passwordDialog.findViewById<ImageView>(R.id.iv_enter_pswrd_show)
            val iv_enter_pswrd_hide =
                passwordDialog.findViewById<ImageView>(R.id.iv_enter_pswrd_hide)

            val et_confirm_pswrd =
                passwordDialog.findViewById<EditText>(R.id.et_confirm_pswrd)
            val iv_confirm_pswrd_show =
                passwordDialog.findViewById<ImageView>(R.id.iv_confirm_pswrd_show)
            val iv_confirm_pswrd_hide =
                passwordDialog.findViewById<ImageView>(R.id.iv_confirm_pswrd_hide)

            // Both fields share one typeface loaded from the "font/" asset folder.
            val tf_inter_medium = Typeface.createFromAsset(activity.assets, "font/inter_medium.ttf")
            et_enter_pswrd.typeface = tf_inter_medium
            et_confirm_pswrd.typeface = tf_inter_medium

            // The password variation masks the typed characters in both fields from the start.
            et_enter_pswrd.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            et_confirm_pswrd.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

            // The entry field's icons use SaveDialogClickListener and PasswordToggleClickListener
            // with the constant 1, while the confirm field's icons use their own pair of classes;
            // each listener gets both icons and its field.
            iv_enter_pswrd_show.setOnClickListener(
                SaveDialogClickListener(iv_enter_pswrd_show,iv_enter_pswrd_hide,et_enter_pswrd,1)
            )
            iv_enter_pswrd_hide.setOnClickListener(
                PasswordToggleClickListener(iv_enter_pswrd_show,iv_enter_pswrd_hide,et_enter_pswrd,1)
            )

            iv_confirm_pswrd_show.setOnClickListener(
                ConfirmPasswordShowListener(iv_confirm_pswrd_show,iv_confirm_pswrd_hide,et_confirm_pswrd)
            )
            iv_confirm_pswrd_hide.setOnClickListener(
                ConfirmPasswordHideListener(iv_confirm_pswrd_show,iv_confirm_pswrd_hide,et_confirm_pswrd)
            )

            // The Done listener receives both fields, the activity and the new dialog, so whatever
            // it does with the two entries happens outside this class.
            passwordDialog.findViewById<TextView>(R.id.tv_done).setOnClickListener(PasswordConfirmClickListener2(et_enter_pswrd,et_confirm_pswrd,activity,passwordDialog))
            passwordDialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(
                PageNavigationListener(passwordDialog,1)
            )
            passwordDialog.show()
        } else {
            // Non-member path: no password dialog is built, and the extra records where the
            // subscribe screen was opened from.
            val intent = Intent(activity, SubscribeDetailActivity::class.java)
            intent.putExtra("source", "share_pdf_pswrd")
            activity.startActivity(intent)
        }
        // Runs in both branches, after the password dialog is shown or the subscribe activity is
        // started.
        dialog.dismiss()
    }
}
