package engine;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import action.ActionHolder;

/**
 * A camera2 camera: its characteristics, the repeating request being built and the session it
 * runs in. Actions change the request builder, then apply it.
 */
public abstract class Camera2Engine extends CameraEngine implements ActionHolder {
    public CameraCharacteristics characteristics;
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession session;

    /** Makes the builder's current settings the session's repeating request. */
    public void applyRequestBuilder() {
        try {
            session.setRepeatingRequest(requestBuilder.build(), null, null);
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
