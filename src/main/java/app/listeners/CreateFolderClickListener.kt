/*
 * Opens a folder-creation dialog prefilled with a generated name, and hands the name field plus a
 * converted form of the current group's name to CreateFolderOrRenameClickListener. The dialog
 * passed in, such as the move dialog, is dismissed only after the new one is shown.
 */
package app.listeners

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.smart.scanner.activity.MainActivity
import com.tiny.cam.pdf.scanner.R
import model.PageItem2
import common.AppState
import tables.TableNames

class CreateFolderClickListener(
    private val activity: MainActivity,
    private val dbModel: PageItem2,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Throws if the selected item has no name, before any dialog is built.
        val oldGroupName = dbModel.name!!
        val tempOldGroup = TableNames.toTableName(oldGroupName, " ")
        val dialog2 = Dialog(activity)
        // Window features must be requested before setContentView, so this call stays ahead of it.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog2.setContentView(R.layout.create_folder_dialog)
        dialog2.window!!.setLayout(-1, -2)
        // With touch-outside and back cancelling both off, only the close icon or the create
        // listener can end this dialog.
        dialog2.setCanceledOnTouchOutside(false)
        dialog2.setCancelable(false)
        val etFolderName = dialog2.findViewById<EditText>(R.id.et_folder_name)
        val appName = activity.getString(R.string.app_name)
        // The default name is the converted app name followed directly by the formatted timestamp;
        // the pattern itself supplies the underscore separator.
        val defaultFolderName = "${TableNames.toTableName(appName, " ")}${AppState.formatDate("_ddMMHHmmss")}"
        etFolderName.setText(defaultFolderName)
        val tvCreate = dialog2.findViewById<TextView>(R.id.tv_create)
        tvCreate.setOnClickListener(
            CreateFolderOrRenameClickListener(
                etFolderName,
                tempOldGroup,
                activity,
                dialog2
            )
        )
        val close = dialog2.findViewById<ImageView>(R.id.iv_close)
        close.setOnClickListener { dialog2.dismiss() }
        dialog2.show()
        dialog.dismiss()
    }
}
