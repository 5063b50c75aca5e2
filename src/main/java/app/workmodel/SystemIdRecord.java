package app.workmodel;

/** WorkManager's SystemIdInfo under its R8 name: the alarm/job id given to a work spec. */
public final class SystemIdRecord {
    public final String workSpecId;
    public final int systemId;

    public SystemIdRecord(String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}
