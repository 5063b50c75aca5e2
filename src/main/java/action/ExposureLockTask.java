package action;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import engine.Camera2Engine;

/**
 * Locks auto-exposure (the first of the three locks TaskHolder runs together).
 */
public final class ExposureLockTask extends StepTask {

    @Override
    public boolean canStart(ActionHolder info) {
        return readCharacteristic(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE, false);
    }

    /** Already locked when the request asks for the lock. */
    @Override
    public boolean isStarted(ActionHolder info) {
        return Boolean.TRUE.equals(((Camera2Engine) info).requestBuilder.get(CaptureRequest.CONTROL_AE_LOCK));
    }

    @Override
    public void execute(ActionHolder info) {
        Camera2Engine engine = (Camera2Engine) info;
        engine.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, true);
        engine.applyRequestBuilder();
        setState(STATE_COMPLETED);
    }
}
