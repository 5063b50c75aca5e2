/*
 * Ties BaseMeter's region metering to autofocus by returning the AF pair of keys; areas and
 * skipIfPossible pass to BaseMeter unchanged.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.List;

/**
 * Meters AF on the given areas.
 */
public final class FocusMeter extends BaseMeter {

    public FocusMeter(List<MeteringRectangle> areas, boolean skipIfPossible) {
        super(areas, skipIfPossible);
    }

    @Override
    public CameraCharacteristics.Key<Integer> maxRegionsKey() {
        // The camera characteristic giving how many AF regions the camera accepts.
        return CameraCharacteristics.CONTROL_MAX_REGIONS_AF;
    }

    @Override
    public CaptureRequest.Key<MeteringRectangle[]> regionsKey() {
        // Request key that carries the AF regions.
        return CaptureRequest.CONTROL_AF_REGIONS;
    }
}
