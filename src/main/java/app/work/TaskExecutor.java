package app.work;

/** WorkManager's task executor under the name the tracker code imports. */
public interface TaskExecutor extends androidx.work.impl.utils.taskexecutor.TaskExecutor {
}
