package app.workmanager;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

/** The R8 name under which the alarm scheduler reaches WorkManager (WorkManagerImpl): its database. */
public final class WorkController {
    public final WorkDatabase workDatabase;

    public WorkController(WorkManagerImpl workManager) {
        this.workDatabase = workManager.getWorkDatabase();
    }
}
