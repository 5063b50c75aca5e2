package camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;

import action.Action;
import action.ActionHolder;

/**
 * Puts one kind of metering region back to the whole sensor. onStarted gets the whole active
 * array as the area (null when the camera does not report it).
 */
public abstract class BaseRegionSetter extends Action {

    @Override
    public void onStart(ActionHolder holder) {
        Rect sensor = readCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, null);
        MeteringRectangle area = sensor != null
                ? new MeteringRectangle(sensor, MeteringRectangle.METERING_WEIGHT_DONT_CARE)
                : null;
        onStarted(holder, area);
    }

    public abstract void onStarted(ActionHolder holder, MeteringRectangle area);
}
