/*
 * Starts the move-to-folder flow from the home screen. After logging an analytics event it reloads
 * every group from DocumentStore into the activity's groupListBackup, builds one radio button per
 * group other than the one being moved, and shows them in a non-cancelable dialog. Selection
 * changes go to MainSortCheckedListener, and the move button goes to MoveFolderClickListener2 with
 * the same store and item. The new-folder row opens CreateFolderClickListener, which closes this
 * dialog once its own appears.
 */
package app.listeners

import analytics.AnalyticsProvider
import android.app.Dialog
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.scanner.activity.MainActivity
import com.tiny.cam.pdf.scanner.R
import db.DocumentStore
import layout.AnalyticsParams
import model.PageItem2

class MoveFolderClickListener(
    private val activity: MainActivity,
    private val dbModel: PageItem2,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundleFirebase = Bundle()
        bundleFirebase.putString("type", "move")
        bundleFirebase.putString("position", "home")
        bundleFirebase.putString(
            "region",
            AnalyticsParams.putAndGetRegion(bundleFirebase, "channel", "", "version", "1.33")
        )
        AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundleFirebase)

        // sortOrderDefault is emptied before the radio buttons are built and before the
        // checked-change listener is attached.
        activity.sortOrderDefault = ""
        val moveDialog = Dialog(activity)
        moveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        moveDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        moveDialog.setContentView(R.layout.move_folder_dialog)
        moveDialog.window!!.setLayout(-1, -2)
        moveDialog.setCanceledOnTouchOutside(false)
        moveDialog.setCancelable(false)
        val documentStore = DocumentStore(activity)
        activity.groupListBackup.clear()
        // The activity's list is replaced by a fresh query result each time the dialog opens, so
        // groups added or renamed since the last opening appear.
        activity.groupListBackup = documentStore.getAllGroups()
        val radioGroup = moveDialog.findViewById<RadioGroup>(R.id.radio_group)
        val linearLayout = moveDialog.findViewById<LinearLayout>(R.id.ll_new_folder_add)
        // The font is loaded from assets once per click and shared by every radio button.
        val typeface = Typeface.createFromAsset(activity.assets, "inter_medium.ttf")
        for (i in 0 until activity.groupListBackup.size) {
            // The group being moved is not offered as its own target.
            if (activity.groupListBackup[i].name == dbModel.name) continue
            val radioButton = RadioButton(activity)
            radioButton.text = activity.groupListBackup[i].name
            radioButton.typeface = typeface
            radioButton.setTextSize(15.0f)
            // The colour lookup uses the static MainActivity.instance rather than the activity
            // field, and throws if that instance is null.
            radioButton.setTextColor(ContextCompat.getColorStateList(MainActivity.instance!!, R.color.black))
            radioGroup.addView(radioButton)
        }
        radioGroup.setOnCheckedChangeListener(MainSortCheckedListener(activity))
        val tvMove = moveDialog.findViewById<TextView>(R.id.tv_move)
        tvMove.setOnClickListener(
            MoveFolderClickListener2(
                activity,
                documentStore,
                dbModel,
                moveDialog
            )
        )
        val close = moveDialog.findViewById<ImageView>(R.id.iv_close)
        close.setOnClickListener { moveDialog.dismiss() }
        // The current dialog is passed as the one to close once the create-folder dialog is shown.
        linearLayout.setOnClickListener(CreateFolderClickListener(activity, dbModel, moveDialog))
        moveDialog.show()
        bottomSheetDialog.dismiss()
    }
}
