/*
 * Copies the QRReaderActivity's current resultText to the clipboard as plain text and confirms
 * with a toast. It then resumes scanning on the same activity: it creates and attaches a scanner
 * view only when none exists, and reuses the stored cameraIndex.
 */
package app.listeners

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.smart.scanner.activity.QRReaderActivity
import com.tiny.cam.pdf.scanner.R
import scanner.QRScannerView

class ClipboardCopyClickListener(private val activity: QRReaderActivity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", activity.resultText))
        Toast.makeText(activity, activity.getString(R.string.copied_clip), Toast.LENGTH_SHORT).show()
        // Recreate the scanner view if needed and resume scanning
        if (activity.scannerView == null) { activity.scannerView = QRScannerView(activity); activity.cameraContainer!!.addView(activity.scannerView) }
        // The result handler is set before startCamera so that results reach the activity. The
        // formats are refreshed before the dialog is closed.
        activity.scannerView!!.setResultHandler(activity); activity.scannerView!!.startCamera(activity.cameraIndex)
        activity.updateFormats(); dialog.dismiss()
    }
}
