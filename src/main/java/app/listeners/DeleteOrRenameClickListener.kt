package app.listeners

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.BaseActivity
import com.smart.scanner.activity.MainActivity
import com.smart.scanner.activity.TabMainActivity
import com.tiny.cam.pdf.scanner.R
import layout.AnalyticsParams
import analytics.AnalyticsProvider

/* The class `DeleteOrRenameClickListener` implements the `View.OnClickListener` interface and handles
group actions in different activities. It takes in an `activity` instance, a group name, a
`Dialog` or `BottomSheetDialog`, and a type as parameters.

For type 0 (`MainActivity`) it passes the group name to the activity's database, runs the
refresh task and dismisses the dialog. For any other type (`TabMainActivity`) it logs an
analytics event, opens a dialog for renaming the group, sets up click listeners for the
dialog's "Done" and "Cancel" buttons, and dismisses the bottom sheet dialog. */
internal class DeleteOrRenameClickListener(
    private val activity: BaseActivity,
    private val name: String,
    private val dialog: Dialog,
    private val type: Int
) :
    View.OnClickListener {
    /**
     * The type picks the host. 0 needs a MainActivity and any other value needs a TabMainActivity;
     * a mismatch throws ClassCastException at the cast.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val mainActivity = activity as MainActivity
                val name = name
                val dialog = dialog
                // If database is null, the !! throws before the refresh and dismiss run, so the
                // dialog stays open.
                mainActivity.database!!.deleteGroup(name)
                mainActivity.LoadGroupsTask().execute()
                dialog.dismiss()
            }

            else -> {
                val tabMainActivity = activity as TabMainActivity
                val name = name
                // For any non-zero type, the dialog passed in must be a BottomSheetDialog or this
                // cast throws.
                val dialog = dialog as BottomSheetDialog
                val params = Bundle()
                params.putString("type", "rename")
                params.putString("position", "home")
                // The bundle is passed to putParams while it is still being filled, and the value
                // it returns is stored under "region".
                params.putString(
                    "region",
                    AnalyticsParams.putAndGetRegion(params, "channel", "", "version", "1.33")
                )
                AnalyticsProvider.getAnalytics().logEvent("file_operate_click", params)
                val reGroupDialog = Dialog(tabMainActivity)
                reGroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                reGroupDialog.setContentView(R.layout.update_group_name)
                val window = reGroupDialog.window!!
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val window1 = reGroupDialog.window!!
                window1.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Back presses and outside touches are ignored, so closing this dialog depends on
                // the Done and Cancel listeners.
                reGroupDialog.setCanceledOnTouchOutside(false)
                reGroupDialog.setCancelable(false)
                reGroupDialog.findViewById<View>(R.id.admob_native_container).visibility = View.GONE

                val et = reGroupDialog.findViewById<EditText>(R.id.et_group_name)
                et.setText(name)
                // Puts the cursor after the prefilled name; for example, "Receipts" leaves it at
                // index 8.
                et.setSelection(et.length())

                val done = reGroupDialog.findViewById<TextView>(R.id.tv_done)
                done.setOnClickListener(
                    CreateFolderOrRenameClickListener(
                        et,
                        tabMainActivity,
                        name,
                        reGroupDialog
                    )
                )
                reGroupDialog.findViewById<TextView>(R.id.tv_cancel)
                    .setOnClickListener(DismissDialogByTargetListener(reGroupDialog, 2))
                reGroupDialog.show()

                // The bottom sheet is dismissed only after the rename dialog is shown, so the
                // rename dialog is the one left on screen.
                dialog.dismiss()
            }
        }
    }
}
