/*
 * Ties BaseMeter's region metering to auto white balance by returning the AWB pair of keys; areas
 * and skipIfPossible pass to BaseMeter unchanged.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.List;

/**
 * Meters AWB on the given areas.
 */
public final class WhiteBalanceMeter extends BaseMeter {

    public WhiteBalanceMeter(List<MeteringRectangle> areas, boolean skipIfPossible) {
        super(areas, skipIfPossible);
    }

    @Override
    public CameraCharacteristics.Key<Integer> maxRegionsKey() {
        // The camera characteristic giving how many AWB regions the camera accepts.
        return CameraCharacteristics.CONTROL_MAX_REGIONS_AWB;
    }

    @Override
    public CaptureRequest.Key<MeteringRectangle[]> regionsKey() {
        // Request key that carries the AWB regions.
        return CaptureRequest.CONTROL_AWB_REGIONS;
    }
}
