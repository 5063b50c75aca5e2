/*
 * Runs one of two file actions, and type decides how payload is read. With type 0, payload is a
 * document name and MainActivity's SaveImagesTask is started for it. Otherwise payload is a
 * PageItem2, and a move dialog lists every group from DocumentStore except one whose name equals
 * the item's name. The activity's shared selectedFolder is reset to an empty string and its
 * folderList refilled before the radio buttons are built. Selection, move, close and new-folder
 * taps are then handed to separate listeners that share the activity, store, item and dialog.
 */
package app.listeners

import analytics.AnalyticsProvider
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.BaseActivity
import com.smart.scanner.activity.MainActivity
import com.smart.scanner.activity.TabMainActivity
import com.tiny.cam.pdf.scanner.R
import db.DocumentStore
import layout.AnalyticsParams
import model.PageItem2

class FileOperateClickListener(
    val activity: BaseActivity,
    val payload: Any,
    val bottomSheetDialog: BottomSheetDialog,
    val type: Int
): View.OnClickListener {
    // type 0 saves to the gallery from MainActivity, any other type moves a document from TabMainActivity
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val mainActivity = activity as MainActivity
                val name = payload as String
                val bundle = Bundle()
                bundle.putString("type", "save_gallery")
                bundle.putString("position", "home")
                bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33"))
                AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle)
                // The sheet is dismissed right after execute() returns, without any dialog of its
                // own.
                mainActivity.SaveImagesTask(name).execute()
                bottomSheetDialog.dismiss() }
            else -> { val tabActivity = activity as TabMainActivity
                val dbModel = payload as PageItem2
                val bundle = Bundle()
                bundle.putString("type", "move")
                bundle.putString("position", "home")
                bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33"))
                AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle)
                // Cleared before the list is built so that no earlier choice remains when the move
                // dialog opens.
                tabActivity.selectedFolder = ""
                val dialog = Dialog(tabActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(R.layout.move_folder_dialog)
                dialog.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)

                val documentStore = DocumentStore(tabActivity)
                // clear() empties the old list object before the property is pointed at the
                // freshly loaded groups, so any other holder of the old reference sees an empty
                // list.
                tabActivity.folderList.clear()
                tabActivity.folderList = documentStore.getAllGroups()

                val radioGroup = dialog.findViewById<RadioGroup>(R.id.radio_group)
                val ll_new_folder_add =
                    dialog.findViewById<LinearLayout>(R.id.ll_new_folder_add)

                // Loaded once outside the loop and shared by every radio button.
                val tf = Typeface.createFromAsset(tabActivity.assets, "inter_medium.ttf")
                // Example: groups A, B and C with dbModel.name "B" yield buttons for A and C only.
                for (i in 0 until tabActivity.folderList.size) {
                    // The group being moved is not offered as its own target.
                    if (tabActivity.folderList[i].name == dbModel.name) continue
                    val radioButton = RadioButton(tabActivity)
                    radioButton.text = tabActivity.folderList[i].name
                    radioButton.typeface = tf
                    radioButton.textSize = 15f
                    radioButton.setTextColor(ContextCompat.getColorStateList(TabMainActivity.instance!!, R.color.black))
                    radioGroup.addView(radioButton)
                }

                // TabCheckedListener gets only the activity, while MoveFolderTabClickListener gets
                // the same DocumentStore used to load the groups, the item and the dialog.
                radioGroup.setOnCheckedChangeListener(TabCheckedListener(tabActivity))
                dialog.findViewById<TextView>(R.id.tv_move).setOnClickListener(
                    MoveFolderTabClickListener(tabActivity,documentStore,dbModel,dialog)
                )
                dialog.findViewById<ImageView>(R.id.iv_close)
                    .setOnClickListener(ItalicClickListener(dialog,1))
                // The new-folder row gets the item and dialog as well, so a folder can be created
                // from inside the move flow.
                ll_new_folder_add.setOnClickListener(MoveToFolderListener(tabActivity,dbModel,dialog))
                dialog.show()
                bottomSheetDialog.dismiss() }
        }
    }
}
