/*
 * Writes one AE region into the engine's request builder and applies it, then marks itself
 * completed whether or not anything was written.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import action.ActionHolder;
import engine.Camera2Engine;

/**
 * Puts the AE regions back to the given area, when the camera supports AE regions.
 */
public final class ExposureRegionSetter extends BaseRegionSetter {

    @Override
    public final void onStarted(ActionHolder holder, MeteringRectangle area) {
        int max = readCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 0);
        // A null area, or a max of 0 (the value passed as default here), leaves the request as it
        // is and goes straight to completion.
        if (area != null && max > 0) {
            // The holder must be a Camera2Engine; any other holder fails this cast.
            Camera2Engine engine = (Camera2Engine) holder;
            engine.requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{area});
            engine.applyRequestBuilder();
        }
        setState(STATE_COMPLETED);
    }
}
