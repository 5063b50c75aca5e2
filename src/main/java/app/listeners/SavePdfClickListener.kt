/*
 * Opens a non-cancelable "Save as PDF" dialog, prefilled with the current text of the given title
 * view, then closes the dialog that launched it. Type 0 treats the activity as MainActivity and
 * wires Done to SaveDocumentClickListener and Cancel to DismissDialogListener. Any other type
 * treats it as TabMainActivity and uses SaveTabDocumentClickListener and
 * DismissDialogBySourceListener instead. Apart from that, both branches build the same dialog. The
 * save listener receives the dialog's title view, the activity, the name, the edit field and the
 * new dialog.
 */
package app.listeners

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.smart.scanner.activity.BaseActivity
import com.smart.scanner.activity.MainActivity
import com.smart.scanner.activity.TabMainActivity
import com.tiny.cam.pdf.scanner.R

/* The class `SavePdfClickListener` implements the `View.OnClickListener` interface and opens a
"Save as PDF" dialog prefilled with the current title text. It takes in an activity, a file
name, a title view, a dialog, and a type as parameters. */
internal class SavePdfClickListener(
    private val activity: BaseActivity,
    private val name: String,
    private val tv: TextView,
    private val dialog: Dialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // This cast throws ClassCastException if type 0 arrives with any activity other
                // than MainActivity.
                val mainActivity = activity as MainActivity
                val name = name
                val tv = tv
                // The title text is read once here, so later changes to tv never reach this
                // dialog.
                val sum = tv.text.toString()
                val sdf = Dialog(mainActivity, R.style.ThemeWithRoundShape)
                // This has to come before setContentView, since requesting a window feature after
                // content is set throws.
                sdf.requestWindowFeature(Window.FEATURE_NO_TITLE)
                sdf.setContentView(R.layout.save_pdf_dialog_sub)
                val window = sdf.window!!
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val window1 = sdf.window!!
                window1.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Together these two calls leave the Done and Cancel buttons as the dialog's own
                // ways to close.
                sdf.setCanceledOnTouchOutside(false)
                sdf.setCancelable(false)
                sdf.findViewById<View>(R.id.admob_native_container).visibility = View.GONE

                val title = sdf.findViewById<TextView>(R.id.tv_title)
                val et = sdf.findViewById<EditText>(R.id.et_pdf_name)

                title.text = "Save as PDF"
                et.setText(sum)
                // Puts the cursor after the prefilled text; for "Receipt" it lands at index 7.
                et.setSelection(et.length())
                val done = sdf.findViewById<TextView>(R.id.tv_done)
                done.setOnClickListener(
                    SaveDocumentClickListener(
                        title,
                        mainActivity,
                        name,
                        et,
                        sdf
                    )
                )
                sdf.findViewById<TextView>(R.id.tv_cancel)
                    .setOnClickListener(DismissDialogListener(sdf, 1))
                sdf.show()

                // The launching dialog is closed only after the new dialog is showing.
                dialog.dismiss()
            }

            else -> {
                // Any type other than 0 needs a TabMainActivity here, or the cast throws.
                val mainActivity = activity as TabMainActivity
                val name = name
                val tv = tv
                val sum = tv.text.toString()
                val sdf = Dialog(mainActivity, R.style.ThemeWithRoundShape)
                sdf.requestWindowFeature(Window.FEATURE_NO_TITLE)
                sdf.setContentView(R.layout.save_pdf_dialog_sub)
                val window = sdf.window!!
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val window1 = sdf.window!!
                window1.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                sdf.setCanceledOnTouchOutside(false)
                sdf.setCancelable(false)
                sdf.findViewById<View>(R.id.admob_native_container).visibility = View.GONE

                val title = sdf.findViewById<TextView>(R.id.tv_title)
                val et = sdf.findViewById<EditText>(R.id.et_pdf_name)

                title.text = "Save as PDF"
                et.setText(sum)
                et.setSelection(et.length())
                val done = sdf.findViewById<TextView>(R.id.tv_done)
                done.setOnClickListener(
                    SaveTabDocumentClickListener(
                        title,
                        mainActivity,
                        name,
                        et,
                        sdf
                    )
                )
                sdf.findViewById<TextView>(R.id.tv_cancel)
                    .setOnClickListener(DismissDialogBySourceListener(sdf, 2))
                sdf.show()

                // As in the first branch, the launching dialog closes once the save dialog is
                // shown.
                dialog.dismiss()
            }
        }
    }
}
