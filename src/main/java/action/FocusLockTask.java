package action;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import engine.Camera2Engine;

/**
 * Locks focus (the second of the three locks TaskHolder runs together): auto-focus mode, so the
 * lens stays where it is until focus is triggered again.
 */
public final class FocusLockTask extends StepTask {

    @Override
    public boolean canStart(ActionHolder info) {
        int[] modes = readCharacteristic(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[0]);
        for (int mode : modes) {
            if (mode == CaptureRequest.CONTROL_AF_MODE_AUTO) {
                return true;
            }
        }
        return false;
    }

    /** Already locked when the request is in auto-focus mode. */
    @Override
    public boolean isStarted(ActionHolder info) {
        Integer mode = ((Camera2Engine) info).requestBuilder.get(CaptureRequest.CONTROL_AF_MODE);
        return mode != null && mode == CaptureRequest.CONTROL_AF_MODE_AUTO;
    }

    @Override
    public void execute(ActionHolder info) {
        Camera2Engine engine = (Camera2Engine) info;
        engine.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        engine.applyRequestBuilder();
        setState(STATE_COMPLETED);
    }
}
