package action;

import android.hardware.camera2.CameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

import engine.Camera2Engine;

/**
 * One step of camera work (for example setting metering regions) run by an ActionHolder. It
 * starts, then moves through states until STATE_COMPLETED; listeners hear of the completion.
 */
public abstract class Action {
    public static final int STATE_COMPLETED = Integer.MAX_VALUE;

    /** The holder the action was started with. */
    public ActionHolder context;
    public int state;
    private final List<Runnable> completionListeners = new ArrayList<>();

    /** Remembers the holder and runs onStart. */
    public void start(ActionHolder holder) {
        this.context = holder;
        onStart(holder);
    }

    /** The action's own work; the default does nothing. */
    public void onStart(ActionHolder holder) {
    }

    public void setState(int newState) {
        this.state = newState;
        if (newState == STATE_COMPLETED) {
            for (Runnable listener : new ArrayList<>(completionListeners)) {
                listener.run();
            }
        }
    }

    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }

    public void addCompletionListener(Runnable listener) {
        completionListeners.add(listener);
    }

    /** A characteristic of the holder's camera, or fallback when the camera does not report it. */
    public <T> T readCharacteristic(CameraCharacteristics.Key<T> key, T fallback) {
        T value = ((Camera2Engine) context).characteristics.get(key);
        return value != null ? value : fallback;
    }
}
