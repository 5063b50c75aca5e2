package engine;

import orientation.CameraConfig;
import orientation.CameraSpace;
import size.Size;

/**
 * A camera with its preview: what metering needs to map view points onto the sensor.
 */
public abstract class CameraEngine {

    /** The preview surface: its size, and whether it shows the stream cropped to its own shape. */
    public static class Preview {
        public Size surfaceSize;
        public boolean cropping;

        public Preview(Size surfaceSize, boolean cropping) {
            this.surfaceSize = surfaceSize;
            this.cropping = cropping;
        }

        public Size getSurfaceSize() {
            return surfaceSize;
        }
    }

    /** Rotations between the sensor, the device and the view. */
    public abstract CameraConfig getAngles();

    public abstract Preview getPreview();

    /** Size of the preview stream, as seen from reference (width and height swap with rotation). */
    public abstract Size getPreviewStreamSize(CameraSpace reference);
}
