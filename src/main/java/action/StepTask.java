package action;

public abstract class StepTask extends Action {
    /**
     * Final, so every subclass goes through this gate. The context is stored before either branch
     * runs.
     */
    @Override
    public final void start(ActionHolder info) {
        context = info;

        // isStarted is always called, even when canStart is false.
        boolean started = isStarted(info);

        // Runs only when allowed and not already started, otherwise finishes right away
        if (canStart(info) && !started)
            execute(info);
        else
            setState(STATE_COMPLETED);
    }

    /**
     * Checked on every start; returning false finishes the step.
     */
    public abstract boolean canStart(ActionHolder info);
    public abstract boolean isStarted(ActionHolder info);
    public abstract void execute(ActionHolder info);
}
