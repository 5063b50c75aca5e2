// Stand-in for the dm7 ZXing camera scanner view (not served; it drives the device camera): it hands on a picture a caller supplies and decodes it with the real ZXing core.
package scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QRScannerView extends FrameLayout {

    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(
            BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
            BarcodeFormat.ITF, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.UPC_EAN_EXTENSION));

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /** The opened camera; there is no device camera here, so it holds none. */
    public static class CameraWrapper {
        public Camera camera;
    }

    /** The preview surface of the camera. */
    public static class CameraPreview {
        public CameraWrapper cameraHolder;
        public Camera.PreviewCallback previewCallback;

        public void stopPreview() {
        }
    }

    /** Set while the camera is started, cleared by whoever stops it. */
    public CameraWrapper cameraHolder;
    public CameraPreview preview;
    /** Camera thread; pictures are decoded on the caller's thread, so there is none. */
    public HandlerThread handlerThread;

    private final ImageView pictureView;
    private ResultHandler resultHandler;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private boolean cameraStarted;

    public QRScannerView(Context context) {
        super(context);
        pictureView = new ImageView(context);
        pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(pictureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    /** There is no device camera: from now on pictures handed to {@link #scanPicture} are scanned. */
    public void startCamera(int cameraId) {
        cameraHolder = new CameraWrapper();
        preview = new CameraPreview();
        preview.cameraHolder = cameraHolder;
        cameraStarted = true;
    }

    /** Stops the camera: pictures are not scanned until startCamera is called again. */
    public void stopCamera() {
        if (cameraHolder != null) {
            preview.stopPreview();
            cameraHolder = null;
        }
        cameraStarted = false;
    }

    /**
     * Shows the picture as the camera preview and decodes it. When a code is found while the camera
     * is started, the result handler receives it and scanning pauses until startCamera is called
     * again, as the camera view does after a result. Returns the result, or null.
     */
    public Result scanPicture(Bitmap picture) {
        pictureView.setImageBitmap(picture);
        if (!cameraStarted || cameraHolder == null || picture == null) {
            return null;
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
        } catch (NotFoundException e) {
            return null;
        }
        cameraStarted = false;
        if (resultHandler != null) {
            resultHandler.handleResult(result);
        }
        return result;
    }
}
