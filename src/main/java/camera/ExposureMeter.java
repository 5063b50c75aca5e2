/*
 * Ties BaseMeter's region metering to auto-exposure by returning the AE pair of keys; areas and
 * skipIfPossible pass to BaseMeter unchanged.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.List;

/**
 * Meters AE on the given areas.
 */
public final class ExposureMeter extends BaseMeter {

    public ExposureMeter(List<MeteringRectangle> areas, boolean skipIfPossible) {
        super(areas, skipIfPossible);
    }

    @Override
    public CameraCharacteristics.Key<Integer> maxRegionsKey() {
        // The camera characteristic giving how many AE regions the camera accepts.
        return CameraCharacteristics.CONTROL_MAX_REGIONS_AE;
    }

    @Override
    public CaptureRequest.Key<MeteringRectangle[]> regionsKey() {
        // Request key that carries the AE regions.
        return CaptureRequest.CONTROL_AE_REGIONS;
    }
}
