package app.task2;

import com.onesignal.k2_2;

import flow.CompositeStep;
import flow.Step;
import flow.StepProvider;

public final class TaskHolder extends StepProvider {
    /**
     * Built once per holder from three steps in this order. getTask always returns this same
     * instance.
     */
    public final CompositeStep task = (CompositeStep) k2_2.d(
            new FirstStepTask(), new SecondStepTask(), new ThirdStepTask());

    @Override
    public final Step getTask() {
        return task;
    }
}
