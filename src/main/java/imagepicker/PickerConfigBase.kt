/*
 * Fills a PickerSettings object with the picker's defaults at construction: dark toolbar colours,
 * multi-select without camera or timer, no selection limit, localised labels, and the app's own
 * label as title. Being abstract, it is used only through subclasses, which inherit these
 * defaults.
 */
package imagepicker

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.tiny.cam.pdf.scanner.R
import media.gallery.PickerSettings

abstract class PickerConfigBase(context: Context?) {
    var settings: PickerSettings = PickerSettings()

    init {
        // A null context throws NullPointerException here, before any default is set.
        val res = context!!.resources
        settings.toolbarColor = "#212121"
        settings.statusBarColor = "#000000"
        settings.toolbarTitleColor = "#FFFFFF"
        settings.toolbarIconColor = "#FFFFFF"
        settings.accentColor = "#4CAF50"
        settings.bottomBarColor = "#424242"
        settings.progressColor = "#1976D2"
        settings.isShowCamera = false
        settings.isMultiSelect = true
        settings.isShowDoneButton = true
        settings.isShowTimer = false
        settings.isAllowSelectAll = true
        // Int.MAX_VALUE leaves the selection count effectively unlimited.
        settings.maxCount = Int.MAX_VALUE
        settings.doneLabel = res.getString(R.string.imagepicker_action_done)
        settings.folderTitle = res.getString(R.string.imagepicker_title_folder)
        settings.imageTitle = res.getString(R.string.imagepicker_title_image)
        settings.emptyMessage = PickerSettings.EMPTY_MESSAGE
        val pm = context.packageManager
        // If the package lookup fails, applicationInfo stays null and the title falls back to
        // "Camera".
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = pm.getApplicationInfo(context.applicationContext.packageName ?: "", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            //ignore
        }
        settings.title = (if (applicationInfo != null) pm.getApplicationLabel(applicationInfo) else "Camera") as String
        settings.isPreviewEnabled = false
        // Each instance starts with its own empty selection list.
        settings.selectedImages = ArrayList()
    }
}
