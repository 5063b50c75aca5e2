package app.task2;

import flow.Step;
import flow.StepContext;

public abstract class StepTask extends Step {
    /**
     * Final, so every subclass goes through this gate. The context is stored before either branch
     * runs.
     */
    @Override
    public final void start(StepContext info) {
        context = info;

        // isStarted is always called, even when canStart is false.
        boolean started = isStarted(info);

        // Runs only when allowed and not already started, otherwise finishes right away
        if (canStart(info) && !started)
            execute(info);
        else
            finish(Integer.MAX_VALUE);
    }

    /**
     * Checked on every start; returning false finishes the step.
     */
    public abstract boolean canStart(StepContext info);
    public abstract boolean isStarted(StepContext info);
    public abstract void execute(StepContext info);
}
