/*
 * Starts a fixed set of child actions together and completes once every child has completed.
 * Listeners go on all children before any starts, so a child that finishes during its own start is
 * still counted.
 */
package action;

import java.util.Arrays;
import java.util.List;

/**
 * Several actions started together; completes once all of them have completed.
 */
public final class CompositeAction extends Action {
    public final List<Action> actions;

    public CompositeAction(Action... actions) {
        this.actions = Arrays.asList(actions);
    }

    @Override
    public void onStart(ActionHolder holder) {
        // No child would ever call back, so an empty set completes at once.
        if (actions.isEmpty()) {
            setState(STATE_COMPLETED);
            return;
        }
        for (Action action : actions) {
            action.addCompletionListener(this::checkCompleted);
        }
        for (Action action : actions) {
            action.start(holder);
        }
    }

    private void checkCompleted() {
        // Stops completion listeners from firing a second time if a child reports completion
        // again.
        if (isCompleted()) {
            return;
        }
        for (Action action : actions) {
            if (!action.isCompleted()) {
                return;
            }
        }
        setState(STATE_COMPLETED);
    }
}
