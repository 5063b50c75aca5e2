package metering;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import orientation.CameraConfig;
import orientation.CameraSpace;
import size.Size;

/**
 * Maps a point of the preview view onto the camera2 sensor: from the view to the preview stream
 * (minus the part a cropping preview hides), turned to the sensor's rotation, then scaled onto the
 * sensor region the stream is read from.
 */
public final class Camera2MeteringTransform implements MeteringTransform<MeteringRectangle> {
    public final CameraConfig angles;
    public final Size previewSize;
    public final Size previewStreamSize;
    public final boolean previewIsCropping;
    public final CameraCharacteristics characteristics;
    public final CaptureRequest.Builder builder;

    public Camera2MeteringTransform(CameraConfig angles, Size previewSize, Size previewStreamSize,
                                    boolean previewIsCropping, CameraCharacteristics characteristics,
                                    CaptureRequest.Builder builder) {
        this.angles = angles;
        this.previewSize = previewSize;
        this.previewStreamSize = previewStreamSize;
        this.previewIsCropping = previewIsCropping;
        this.characteristics = characteristics;
        this.builder = builder;
    }

    /** The sensor region the stream comes from: the crop region, else the whole active array. */
    private Rect sensorRegion() {
        Rect crop = builder.get(CaptureRequest.SCALER_CROP_REGION);
        if (crop == null) {
            crop = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        }
        return crop;
    }

    @Override
    public PointF transform(PointF point) {
        float streamW = previewStreamSize.width;
        float streamH = previewStreamSize.height;
        float x;
        float y;
        // View to stream (both in view orientation).
        if (previewIsCropping) {
            float scale = Math.max(previewSize.width / streamW, previewSize.height / streamH);
            x = (streamW - previewSize.width / scale) / 2f + point.x / scale;
            y = (streamH - previewSize.height / scale) / 2f + point.y / scale;
        } else {
            x = point.x * streamW / previewSize.width;
            y = point.y * streamH / previewSize.height;
        }
        // Stream in view orientation to stream in sensor orientation (clockwise turns).
        int angle = angles.convert(CameraSpace.VIEW, CameraSpace.SENSOR, CameraConfig.ABSOLUTE);
        float sensorW = streamW;
        float sensorH = streamH;
        float turnedX = x;
        float turnedY = y;
        if (angle == 90) {
            turnedX = streamH - y;
            turnedY = x;
            sensorW = streamH;
            sensorH = streamW;
        } else if (angle == 180) {
            turnedX = streamW - x;
            turnedY = streamH - y;
        } else if (angle == 270) {
            turnedX = y;
            turnedY = streamW - x;
            sensorW = streamH;
            sensorH = streamW;
        }
        // Stream to the sensor region it is read from.
        Rect region = sensorRegion();
        return new PointF(region.left + turnedX * region.width() / sensorW,
                region.top + turnedY * region.height() / sensorH);
    }

    @Override
    public MeteringRectangle toArea(RectF rect, int weight) {
        Rect area = new Rect();
        rect.round(area);
        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        area.left = Math.max(area.left, active.left);
        area.top = Math.max(area.top, active.top);
        area.right = Math.max(area.left, Math.min(area.right, active.right));
        area.bottom = Math.max(area.top, Math.min(area.bottom, active.bottom));
        return new MeteringRectangle(area, weight);
    }
}
