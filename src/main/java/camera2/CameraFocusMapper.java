/*
 * Maps a touch point on the preview into the legacy camera's metering coordinate space and wraps
 * rectangles as Camera.Area objects. The constructor takes its rotation angle from the config's
 * sensor-to-view conversion, negated. transform first scales the point linearly from preview
 * pixels into the range -1000 to 1000 on each axis. It then rotates the scaled point about the
 * origin by that angle.
 */
package camera2;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import logging.Logger;
import metering.MeteringTransform;
import orientation.CameraConfig;
import orientation.CameraSpace;
import size.Size;

public final class CameraFocusMapper implements MeteringTransform {

    public static final Logger LOG = new Logger(CameraFocusMapper.class.getSimpleName());

    public final Size previewSize;
    public final int sensorOrientation;

    public CameraFocusMapper(CameraConfig cameraConfig, Size previewSize) {
        // The result is negated and kept as the rotation angle, in degrees, that transform
        // applies.
        this.sensorOrientation = -cameraConfig.convert(CameraSpace.SENSOR, CameraSpace.VIEW, 1);
        this.previewSize = previewSize;
    }

    private static final float MIN_XY = -1000f;
    private static final float MAX_XY = 1000f;
    private static final float H = MAX_XY - MIN_XY;

    @Override
    public PointF transform(PointF point) {
        // Should scale X,Y to [-1000..1000]
        // Mirror? Should not be mirror.
        // Should rotate.
        PointF scaled = new PointF();
        // With a preview 1000 pixels wide, x = 250 gives 0.25 * 2000 - 1000 = -500, and the
        // preview centre maps to 0.
        scaled.x = (point.x / previewSize.width) * H + MIN_XY;
        scaled.y = (point.y / previewSize.height) * H + MIN_XY;

        PointF rotated = new PointF();
        // The angle is converted from degrees to radians. With an orientation of 90, the scaled
        // point (500, 0) becomes about (0, 500).
        double degrees = sensorOrientation * Math.PI / 180.0;
        rotated.x = (float) (scaled.x * Math.cos(degrees) - scaled.y * Math.sin(degrees));
        rotated.y = (float) (scaled.x * Math.sin(degrees) + scaled.y * Math.cos(degrees));

        LOG.debug("scaled:", scaled, "rotated:", rotated);
        return rotated;
    }

    @Override
    public Object toArea(RectF rect, int weight) {
        Rect rect2 = new Rect();
        // Each edge is rounded to the nearest integer because Camera.Area takes an integer Rect.
        // The weight is passed through unchanged.
        rect.round(rect2);
        return new Camera.Area(rect2, weight);
    }

}
