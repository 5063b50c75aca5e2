package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.List;

import action.Action;
import action.ActionHolder;
import engine.Camera2Engine;

/**
 * Meters one 3A routine on the given areas: as many areas as the camera takes are set as that
 * routine's regions, then the action completes. With no area, or no support for regions, there is
 * nothing to set. Completion does not wait for the camera to converge, so the caller's
 * skipIfPossible changes nothing.
 */
public abstract class BaseMeter extends Action {
    public final List<MeteringRectangle> areas;

    public BaseMeter(List<MeteringRectangle> areas, boolean skipIfPossible) {
        this.areas = areas;
    }

    /** How many regions the camera takes for this routine. */
    public abstract CameraCharacteristics.Key<Integer> maxRegionsKey();

    /** Where the regions go in the request. */
    public abstract CaptureRequest.Key<MeteringRectangle[]> regionsKey();

    @Override
    public void onStart(ActionHolder holder) {
        int max = readCharacteristic(maxRegionsKey(), 0);
        if (max > 0 && !areas.isEmpty()) {
            List<MeteringRectangle> used = areas.subList(0, Math.min(max, areas.size()));
            Camera2Engine engine = (Camera2Engine) holder;
            engine.requestBuilder.set(regionsKey(), used.toArray(new MeteringRectangle[0]));
            engine.applyRequestBuilder();
        }
        setState(STATE_COMPLETED);
    }
}
