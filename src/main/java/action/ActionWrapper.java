package action;

/**
 * An action that is done by another action: it starts that one and completes with it.
 */
public abstract class ActionWrapper extends Action {

    public abstract Action getAction();

    @Override
    public void onStart(ActionHolder holder) {
        Action action = getAction();
        action.addCompletionListener(() -> setState(STATE_COMPLETED));
        action.start(holder);
    }
}
