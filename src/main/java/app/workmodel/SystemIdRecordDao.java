package app.workmodel;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

/** WorkManager's SystemIdInfoDao under its R8 name, handing on to the real DAO. */
public final class SystemIdRecordDao {
    private final SystemIdInfoDao dao;

    public SystemIdRecordDao(SystemIdInfoDao dao) {
        this.dao = dao;
    }

    /** The id stored for the work spec, or null. */
    public SystemIdRecord getSystemIdRecord(String workSpecId) {
        SystemIdInfo info = dao.getSystemIdInfo(workSpecId);
        return info == null ? null : new SystemIdRecord(info.workSpecId, info.systemId);
    }

    public void insertSystemIdRecord(SystemIdRecord record) {
        dao.insertSystemIdInfo(new SystemIdInfo(record.workSpecId, record.systemId));
    }
}
