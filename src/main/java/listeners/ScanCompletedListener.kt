package listeners

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/**
 * Media-scanner callback for images added to the gallery; it only logs the scanned file.
 */
object ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.d("ScanCompletedListener", "Scanned $path -> $uri")
    }
}
