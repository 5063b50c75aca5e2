/*
 * Scans barcodes with a QRScannerView placed inside the camera frame and shows each decoded text
 * in a dialog with share, search or call, and close actions. onCreate builds and attaches the
 * view. onResume registers this activity as the result handler, starts the camera at cameraIndex
 * and passes the format list from updateFormats. onPause stops the camera. A scan arrives through
 * handleResult, which stores the text in resultText for the dialog's listeners, beeps, and builds
 * the dialog. onDestroy tears down the preview, camera holder and handler thread by hand, then
 * releases the tone generator.
 */
package com.smart.scanner.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.listeners.ClipboardCopyClickListener
import app.listeners.DialOrSearchClickListener
import app.listeners.MultiActionClickListener
import app.listeners.ShareTextClickListener
import com.tiny.cam.pdf.scanner.R
import model.PageItem2
import scanner.QRScannerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result as BarcodeResult

class QRReaderActivity : BaseActivity(), QRScannerView.ResultHandler {

    var scannerView: QRScannerView? = null
    /**
     * The value -1 is passed unchanged to startCamera in onResume, and nothing in this class
     * changes it.
     */
    var cameraIndex = -1
    /**
     * Holds indices into QRScannerView.ALL_FORMATS. It stays null until the first updateFormats
     * call fills it.
     */
    private var selectedIndices: ArrayList<Int>? = null
    var cameraContainer: ViewGroup? = null
    // Read by ShareTextClickListener (Java) as a field.
    @JvmField
    var resultText: String? = null
    // One tone generator beeps for every scan; onDestroy releases it.
    private var toneGen: ToneGenerator? = null

    public override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.activity_qrreader)
        cameraContainer = this.findViewById(R.id.fl_camera)
        scannerView = QRScannerView(this)
        cameraContainer!!.addView(scannerView)

        this.findViewById<View>(R.id.iv_back).setOnClickListener(MultiActionClickListener(this, 2))
    }

    public override fun onResume() {
        // If the view is null it is recreated and attached again; onCreate normally sets it before
        // the first resume.
        if (scannerView == null) {
            scannerView = QRScannerView(this)
            cameraContainer!!.addView(scannerView)
        }
        scannerView!!.setResultHandler(this)
        scannerView!!.startCamera(this.cameraIndex)
        updateFormats()
        super.onResume()
    }

    public override fun onPause() {
        // The camera is let go while the screen is away; onResume starts it again.
        scannerView?.stopCamera()
        super.onPause()
    }

    override fun handleResult(rawResult: BarcodeResult?) {
        showBarcodeResult(rawResult)
    }

    private fun showBarcodeResult(result: BarcodeResult?) {
        resultText = result?.text
        Log.e("com.smart.scanner.activity.QRReaderActivity", result?.text.toString())
        Log.e("com.smart.scanner.activity.QRReaderActivity", result?.barcodeFormat.toString())
        // Created lazily on the first scan at volume 100 on the notification stream, then reused
        // for later scans.
        if (toneGen == null) toneGen = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100)
        toneGen!!.startTone(ToneGenerator.TONE_PROP_BEEP)
        val resultDialog = Dialog(this, R.style.ThemeWithRoundShape)
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        resultDialog.setContentView(R.layout.barcode_result_dialog)
        resultDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        resultDialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        resultDialog.setCanceledOnTouchOutside(false)
        // The dialog can be closed only through its own controls, not by back or by a touch
        // outside it.
        resultDialog.setCancelable(false)
        val umdc = resultDialog.findViewById<View>(R.id.admob_native_container)
        // The native ad slot in the dialog layout is hidden.
        umdc.visibility = View.GONE
        val ivClose = resultDialog.findViewById<ImageView>(R.id.iv_close)
        val tvSearch = resultDialog.findViewById<TextView>(R.id.tv_search)
        val tvResult = resultDialog.findViewById<TextView>(R.id.tv_result)
        // Text that starts with tel: only relabels the search button as Call; the same
        // DialOrSearchClickListener is attached either way.
        if (resultText != null && resultText!!.startsWith("tel:")) {
            tvSearch.text = "Call"
        }
        tvResult.text = resultText
        val tvShare = resultDialog.findViewById<TextView>(R.id.tv_share)
        tvShare.setOnClickListener(ShareTextClickListener(this,resultDialog))
        tvSearch.setOnClickListener(DialOrSearchClickListener(this, resultDialog, 1))
        ivClose.setOnClickListener(ClipboardCopyClickListener(this, resultDialog))
        resultDialog.show()
    }

    /**
     * Passes the selected barcode formats to the scanner; selects all formats when none are chosen.
     */
    fun updateFormats() {
        val formats = ArrayList<BarcodeFormat?>()
        // Example: if ALL_FORMATS has 3 entries, a null or empty selection becomes [0, 1, 2]. That
        // list is kept for later calls, so every format is passed to the scanner.
        if (selectedIndices == null || selectedIndices!!.isEmpty()) {
            selectedIndices = ArrayList()
            for (i in QRScannerView.ALL_FORMATS.indices) {
                selectedIndices!!.add(i)
            }
        }

        for (index in selectedIndices!!) {
            formats.add(QRScannerView.ALL_FORMATS[index])
        }
        scannerView?.setFormats(formats)
    }

    public override fun onDestroy() {
        // Stop the preview, release the camera and quit the camera thread
        val view = scannerView!!
        // Relies on scannerView being non-null, which onCreate sets up. The preview is stopped and
        // its holder and callback references are cleared before the camera itself is released.
        if (view.cameraHolder != null) {
            view.preview!!.stopPreview()
            val preview = view.preview!!
            preview.cameraHolder = null
            preview.previewCallback = null
            // The camera on the holder may be null, in which case release is skipped.
            view.cameraHolder!!.camera?.release()
            view.cameraHolder = null
        }
        val thread = view.handlerThread
        if (thread != null) {
            thread.quit()
            // The field is nulled after quitting so that a second pass through this code skips the
            // quit.
            view.handlerThread = null
        }
        toneGen?.release()
        super.onDestroy()
    }

    override fun onFileSaved(filePath: String) {

    }

    override fun onDocumentReady(bitmap: PageItem2, fileName: String, filePath: String) {

    }

}
