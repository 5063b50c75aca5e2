/*
 * Exposes a CompositeAction of ExposureLockTask, FocusLockTask and WhiteBalanceLockTask as this
 * wrapper's action.
 */
package action;

public final class TaskHolder extends ActionWrapper {
    public final CompositeAction task = new CompositeAction(
            new ExposureLockTask(), new FocusLockTask(), new WhiteBalanceLockTask());

    @Override
    public final Action getAction() {
        return task;
    }
}
