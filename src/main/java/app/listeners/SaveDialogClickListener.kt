/*
 * Handles two jobs, chosen by kind. For kind 0 in a group document, a member gets a second dialog
 * for naming the PDF, prefilled with the current title, and a non-member sees the subscription
 * screen. The options dialog passed as target closes in both cases. Any other kind reveals the
 * characters of a password field and swaps which of two icons is shown.
 */
package app.listeners

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.smart.scanner.activity.GroupDocumentActivity
import com.tiny.cam.pdf.scanner.R
import prefs.AppPreferences

/**
 * owner, view and target are cast per kind. For kind 0 they are a GroupDocumentActivity, the title
 * TextView and the dialog. Otherwise they are the icon to hide, the icon to show and the EditText.
 */
class SaveDialogClickListener(private val owner: Any, private val view: View, private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind 0: save a group document as PDF, any other kind: reveal the entered password
        when {
            kind != 0 -> {
                owner as ImageView; view as ImageView; target as EditText
                owner.setVisibility(View.GONE); view.setVisibility(View.VISIBLE)
                target.setTransformationMethod(HideReturnsTransformationMethod())
                // The cursor is placed after the last character, so typing continues at the end.
                target.setSelection(target.getText().length)
            }
            else -> {
                owner as GroupDocumentActivity; view as TextView; target as Dialog
                // Lazily create the shared preferences singleton
                if (AppPreferences.instance == null) {
                    // The check is repeated under the lock so that callers racing past the outer
                    // check create at most one instance.
                    synchronized(AppPreferences::class.java) { if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences() }
                }
                val preferences = AppPreferences.instance
                if (if (preferences != null) preferences.getPreferences().getBoolean("user_membership_status", false) else false) {
                    val str = owner.getString(R.string.save_as_pdf); val str2 = view.getText().toString()
                    val n = Dialog(owner, R.style.ThemeWithRoundShape); n.requestWindowFeature(1); n.setContentView(R.layout.save_pdf_dialog_sub)
                    n.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); n.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    n.setCanceledOnTouchOutside(false); n.setCancelable(false); n.findViewById<View>(R.id.admob_native_container).visibility = View.GONE
                    val tvTitle = n.findViewById<TextView>(R.id.tv_title); val etPdfName = n.findViewById<EditText>(R.id.et_pdf_name)
                    // The name field starts with the current title, and the cursor is placed after
                    // it, ready for editing.
                    tvTitle.setText(str); etPdfName.setText(str2); etPdfName.setSelection(etPdfName.length())
                    val tvDone = n.findViewById<TextView>(R.id.tv_done); tvDone.setOnClickListener(SaveNameClickListener(tvTitle, owner, etPdfName, n))
                    val tvCancel = n.findViewById<TextView>(R.id.tv_cancel); tvCancel.setOnClickListener(DialogDismissOrEditListener(n, 0)); n.show()
                } else owner.showSubscription("save_pdf")
                target.dismiss()
            }
        }
    }
}
