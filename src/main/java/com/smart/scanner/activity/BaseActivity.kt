/*
 * Base activity that gives subclasses a storage-permission flow and image-to-PDF export, plus a
 * few view and file helpers. Permission requests park a PermissionResultListener in
 * pendingPermissionCallbacks at the slot matching their request code. onRequestPermissionsResult
 * (codes 0 and 1) and onResume (slot 2, after the all-files-access settings page) then call
 * onGranted and clear the slot. Both PDF writers turn each bitmap into a full-quality JPEG and
 * scale and center it on its own A4 page; only saveImagesToPdf adds PageNumberEvent to stamp page
 * numbers.
 */
package com.smart.scanner.activity

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.afollestad.materialdialogs.DialogAction
import com.wang.avi.R

import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.ExceptionConverter
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Phrase

import app.listeners.AppUtils
import app.listeners.DialOrSearchClickListener
import app.listeners.PermissionGrantClickListener
import app.listeners.PermissionOrDeleteClickListener
import app.listeners.PermissionRationaleClickListener
import listeners.ScanCompletedListener

import common.AppState
import prefs.AppPreferences
import helpers.DialogHelper
import model.PageItem2

import com.lowagie.text.Element
import com.lowagie.text.pdf.ColumnText
import com.lowagie.text.pdf.PdfPageEventHelper
import com.lowagie.text.pdf.PdfWriter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

abstract class BaseActivity : LangSupportBaseActivity() {

    /**
     * Request code and slot index for results that arrive with request code 1 in
     * onRequestPermissionsResult.
     */
    val manageStorageRequestCode = 1
    /**
     * Three slots indexed by request code: 0 for the runtime storage request, 1 for
     * manageStorageRequestCode and 2 for storageRequestCode; a slot holds the listener until its
     * result is handled.
     */
    @JvmField
    val pendingPermissionCallbacks = arrayOfNulls<PermissionResultListener>(3)
    /**
     * Slot read by onResume; it is not a request code that onRequestPermissionsResult handles.
     */
    @JvmField
    val storageRequestCode = 2

    companion object {
        @JvmField
        val HELPER = FileUriHelper()
    }

    open var serviceClassName = "com.smart.scanner.service.CleanerService"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set on every create, so the most recently created subclass instance is the one stored.
        AppState.currentActivity = this
    }

    fun checkStoragePermission(): Boolean {
        // && binds tighter than ||, so this passes on API 30+ with all-files access, or on any API
        // when WRITE_EXTERNAL_STORAGE is granted (0 is PERMISSION_GRANTED).
        if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager() || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            // Double-checked creation of the preferences singleton, so concurrent callers build at
            // most one instance.
            if (AppPreferences.instance == null) {
                synchronized(AppPreferences::class.java) {
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = AppPreferences()
                    }
                }
            }
            val preferences = AppPreferences.instance!!
            // Only true is ever written here; the denied path leaves the stored value unchanged.
            preferences.getPreferences().putBoolean("key_permission_status", true)
            return true
        }
        return false
    }

    /** Writes one page per bitmap to Downloads/<app>/<fileName>.pdf; false when the file could not be written. */
    fun saveImagesToPdf(fileName: String, bitmaps: ArrayList<*>): Boolean {
        val document = Document()
        var out: FileOutputStream? = null
        try {
            // Target folder is Downloads/<app name>; mkdirs creates missing parents.
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + resources.getString(R.string.app_name)
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            val file2 = File(file, "$fileName.pdf")
            // A file with the same name is removed first, so each export replaces the previous
            // one.
            if (file2.exists()) {
                file2.delete()
            }
            out = FileOutputStream(file2)
            // The writer has to be attached before document.open() for it to receive the content.
            val pdfWriter = PdfWriter.getInstance(document, out)
            // The registered event runs onEndPage as each page is finished, adding the page
            // number.
            val pageNumberEvent = PageNumberEvent()
            pdfWriter.setPageEvent(pageNumberEvent)
            document.open()
            document.addCreationDate()
            try {
                // A DocumentException thrown here is rethrown wrapped in ExceptionConverter rather than reaching the handler at
                // the end.
                document.addAuthor(resources.getString(R.string.app_name))
            } catch (e: DocumentException) {
                throw ExceptionConverter(e)
            }
            try {
                document.addCreator(resources.getString(R.string.app_name))
            } catch (e: DocumentException) {
                throw ExceptionConverter(e)
            }
            // Each element must be a Bitmap; any other element makes the cast throw
            // ClassCastException, which neither catch clause handles.
            val it = bitmaps.iterator()
            while (it.hasNext()) {
                // A4 is 595 by 842 points, and every page is set to it before newPage().
                val rectangle = PageSize.A4
                document.setPageSize(rectangle)
                document.newPage()
                // Each bitmap is compressed to JPEG at quality 100 and read back as an iText
                // Image.
                val byteArrayOutputStream = ByteArrayOutputStream()
                (it.next() as Bitmap).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                val image = Image.getInstance(byteArrayOutputStream.toByteArray())
                // Called with the page width and page height.
                image.scaleToFit(rectangle.right - rectangle.left, rectangle.top - rectangle.bottom)
                // Center the scaled image on the page
                val widthPercentage = rectangle.right - rectangle.left - image.scaledWidth
                val height = image.scaledHeight
                // scaleToFit keeps the aspect ratio, so one side fills the page; for a scaled
                // image 421 wide and 842 high, x = (595 - 421) / 2 = 87 and y = 0.
                image.setAbsolutePosition(widthPercentage / 2.0f, (rectangle.top - rectangle.bottom - height) / 2.0f)
                document.add(image)
            }
            // Closing the document writes the PDF trailer; only after that does the method report
            // success.
            document.close()
            return true
        } catch (e: DocumentException) {
            // Failures are logged and the caller gets false; a partly written file may remain.
            Log.e("BaseActivity", "Make Folder to PDF: " + e.message)
        } catch (e2: IOException) {
            Log.e("BaseActivity", "Make Folder to PDF: " + e2.message)
        } finally {
            // document.close() has closed the stream already unless a failure came first.
            out?.close()
        }
        // Reached only after a DocumentException or IOException was logged.
        return false
    }

    /** Writes a password-protected PDF of the bitmaps; false when the file could not be written. */
    fun saveTextPdf(fileName: String, bitmaps: ArrayList<Bitmap>, password: String, type: String?): Boolean {
        val document = Document()
        var out: FileOutputStream? = null
        try {
            // Only the exact value "temp" writes to Downloads/<app name>; any other value, null
            // included, writes to its Download subfolder.
            if (type == "temp") {
                val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + resources.getString(R.string.app_name)
                val file = File(path)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val file2 = File(file, "$fileName.pdf")
                if (file2.exists()) {
                    file2.delete()
                }
                out = FileOutputStream(file2)
                val pdfWriter = PdfWriter.getInstance(document, out)
                val bytes = password.toByteArray()
                // Both arguments are the UTF-8 bytes of password, and this call comes before
                // document.open().
                pdfWriter.setEncryption(bytes, password.toByteArray(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128)
            } else {
                val path2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + resources.getString(R.string.app_name) + "/Download"
                val file3 = File(path2)
                if (!file3.exists()) {
                    file3.mkdirs()
                }
                val file4 = File(file3, "$fileName.pdf")
                if (file4.exists()) {
                    file4.delete()
                }
                out = FileOutputStream(file4)
                val pdfWriter = PdfWriter.getInstance(document, out)
                val bytes = password.toByteArray()
                // Same encryption as the "temp" branch: one password for both user and owner,
                // printing allowed, AES 128-bit.
                pdfWriter.setEncryption(bytes, password.toByteArray(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128)
            }
            // Opened only after encryption is set in either branch, as the writer requires.
            document.open()
            document.addCreationDate()
            try {
                document.addAuthor(resources.getString(R.string.app_name))
            } catch (e: DocumentException) {
                throw ExceptionConverter(e)
            }
            try {
                document.addCreator(resources.getString(R.string.app_name))
            } catch (e: DocumentException) {
                throw ExceptionConverter(e)
            }
            // No PageNumberEvent is registered in this method, so these pages carry no page
            // numbers.
            val it = bitmaps.iterator()
            while (it.hasNext()) {
                val rectangle = PageSize.A4
                document.setPageSize(rectangle)
                document.newPage()
                val byteArrayOutputStream = ByteArrayOutputStream()
                it.next().compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                val image = Image.getInstance(byteArrayOutputStream.toByteArray())
                image.scaleToFit(rectangle.right - rectangle.left, rectangle.top - rectangle.bottom)
                // Center the scaled image on the page
                val widthPercentage = rectangle.right - rectangle.left - image.scaledWidth
                val height = image.scaledHeight
                image.setAbsolutePosition(widthPercentage / 2.0f, (rectangle.top - rectangle.bottom - height) / 2.0f)
                document.add(image)
            }
            document.close()
            return true
        } catch (e: DocumentException) {
            Log.e("BaseActivity", "Make Folder to PDF: " + e.message)
        } catch (e2: IOException) {
            Log.e("BaseActivity", "Make Folder to PDF: " + e2.message)
        } finally {
            out?.close()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Back from the all-files-access settings page (stored at storageRequestCode by
        // PermissionOrDeleteClickListener): a grant is handed to the waiting callback.
        val storageCallback = pendingPermissionCallbacks[storageRequestCode]
        // When access is still missing, the callback stays in its slot and is checked again on the
        // next resume.
        if (storageCallback != null && Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
            pendingPermissionCallbacks[storageRequestCode] = null
            storageCallback.onGranted()
        }
    }

    /**
     * Request code 0 always returns early; code 1 is checked only when the code is not 0.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            // Exactly one result is expected; an empty array, as for a cancelled request, counts
            // as a denial.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The !! requires slot 0 to be filled before a request with code 0; onGranted runs
                // before the slot is cleared, so a listener stored in slot 0 during onGranted is
                // wiped.
                pendingPermissionCallbacks[0]!!.onGranted()
                pendingPermissionCallbacks[0] = null
                return
            } else {
                Toast.makeText(this, com.tiny.cam.pdf.scanner.R.string.grant_failed, Toast.LENGTH_SHORT).show()
                // On denial the same listener is offered the rationale dialog again with isRetry
                // false, and slot 0 keeps it.
                showStoragePermissionDialog(pendingPermissionCallbacks[0]!!, false)
                return
            }
        }
        // Only a grant is handled for code 1; a denial or an empty slot does nothing and leaves
        // the slot as it was.
        if (requestCode == manageStorageRequestCode && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingPermissionCallbacks[manageStorageRequestCode] != null) {
            pendingPermissionCallbacks[manageStorageRequestCode]!!.onGranted()
            pendingPermissionCallbacks[manageStorageRequestCode] = null
        }
    }

    /**
     * Subclasses implement this hook, which receives a page item together with a group name and a
     * group date string.
     */
    abstract fun onDocumentReady(item: PageItem2, groupName: String, groupDate: String)

    /**
     * Subclasses implement this hook, which receives the group name of a saved file.
     */
    abstract fun onFileSaved(groupName: String)

    /** Renders the view and crops the result to its non-transparent area, or returns null if it is fully transparent. */
    fun captureViewBitmap(view: View): Bitmap? {
        // A view with zero width or height makes createBitmap throw IllegalArgumentException, so
        // the view must already be laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Bounds start inverted, so the first pixel with any opacity sets all four; with no such
        // pixel maxX stays -1 and the null check below fires.
        var minX = bitmap.width
        var minY = bitmap.height
        var maxX = -1
        var maxY = -1
        for (y in 0 until bitmap.height) {
            val rowWidth = bitmap.width
            for (x in 0 until rowWidth) {
                // Alpha is the top byte of the ARGB int; any value above zero counts as content.
                if ((bitmap.getPixel(x, y) shr 24 and 0xff) > 0) {
                    if (x < minX) {
                        minX = x
                    }
                    if (x > maxX) {
                        maxX = x
                    }
                    if (y < minY) {
                        minY = y
                    }
                    if (y > maxY) {
                        maxY = y
                    }
                }
            }
        }
        if (maxX < minX || maxY < minY) {
            return null
        }
        // Bounds are inclusive, hence the +1: content in columns 10 through 19 gives a width of
        // 10.
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1)
    }

    fun showManageStorageDialog(onPermissionResult: PermissionResultListener) {
        // Does nothing below API 30 or when access is already granted, and the listener is not
        // called in either case.
        if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) {
            return
        }
        val dialog = DialogHelper.create(this, com.tiny.cam.pdf.scanner.R.string.grant_all_files_permission)
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(DialOrSearchClickListener(onPermissionResult, dialog, 0))
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(PermissionOrDeleteClickListener(this, onPermissionResult, dialog, 0))
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    /** Draws the current page number at the bottom of each page. */
    inner class PageNumberEvent : PdfPageEventHelper() {
        override fun onEndPage(pdfWriter: PdfWriter, document: Document) {
            val directContent = pdfWriter.directContent
            // Formats the writer's current page number as plain decimal text.
            val format = String.format("%d", pdfWriter.pageNumber)
            // Coordinates are in points from the bottom-left corner; x 300 sits near the middle of
            // the 595-point A4 width, and y 62 places the number near the bottom edge.
            ColumnText.showTextAligned(directContent, Element.ALIGN_CENTER, Phrase(format), 300.0f, 62.0f, 0f)
        }
    }

    /**
     * isRetry is handed to the grant button's listener; onRequestPermissionsResult calls this with
     * false after a denial.
     */
    fun showStoragePermissionDialog(onPermissionResult: PermissionResultListener, isRetry: Boolean) {
        val dialog = DialogHelper.create(this, com.tiny.cam.pdf.scanner.R.string.grant_storage_permission)
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(PermissionRationaleClickListener(onPermissionResult, dialog))
        // The negative button goes to PermissionRationaleClickListener and the positive button to
        // PermissionGrantClickListener, which also receives this activity.
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(PermissionGrantClickListener(dialog, this, onPermissionResult, isRetry))
        dialog.setCancelable(false)
        dialog.show()
    }

    fun addImageToGallery(imagePath: String?, context: Context) {
        val values = ContentValues()
        // The keys are the MediaStore column names for date taken, MIME type and file path; the
        // path is stored as given, null included.
        values.put("datetaken", System.currentTimeMillis())
        values.put("mime_type", "image/jpeg")
        values.put("_data", imagePath)
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // After the row is inserted, a media scan of the same path is started, and
        // ScanCompletedListener is called when the scan finishes.
        MediaScannerConnection.scanFile(this, arrayOf(imagePath), null, ScanCompletedListener)
    }

    /**
     * Builds a new list of 25 font resource ids on each call; a position in the list identifies a
     * font, so adding or reordering entries moves the fonts that index-based callers get.
     */
    fun getFontResourceIds(): ArrayList<Int> {
        val arrayList = ArrayList<Int>()
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.roboto_medium)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.aa)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.aclonica_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.aileron_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.aileron_thin)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.book_antiqua)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.cambria)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.cherrycreamsoda_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.chewy_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.comingsoon_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.didot_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.ebgaramondsc_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.fontdinerswanky_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.georgia_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.helvetica)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.helvetica_compressed)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.helvetica_light)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.maidenorange_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.montez_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.opensans_light)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.rancho_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.rochester_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.tinos_regular)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.trebuc)
        arrayList.add(com.tiny.cam.pdf.scanner.R.font.yellowtail_regular)
        return arrayList
    }

    fun hideSoftKeyboard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftKeyboard(view: View) {
        // The keyboard is requested only when the view actually takes focus; SHOW_IMPLICIT marks
        // it as not explicitly asked for by the user.
        if (view.requestFocus()) {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Listener stored in pendingPermissionCallbacks; onGranted is called by the result handlers in
     * this class.
     */
    interface PermissionResultListener {
        fun onDenied()

        fun onGranted()
    }

    class FileUriHelper {
        fun getFileUri(filePath: String?, activity: Activity): Uri {
            // The authority is built by AppUtils.appendPackageName from the activity and
            // ".provider" and has to match a declared FileProvider; FileProvider throws
            // IllegalArgumentException for files outside its configured paths.
            return FileProvider.getUriForFile(activity, AppUtils.appendPackageName(activity, StringBuilder(), ".provider"), File(filePath))
        }
    }
}
