package app.workmodel;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;

/** WorkManager's PreferenceDao under its R8 name, handing on to the real DAO. */
public final class PreferenceStoreImpl {
    private final PreferenceDao dao;

    public PreferenceStoreImpl(PreferenceDao dao) {
        this.dao = dao;
    }

    public Long getLongValue(String key) {
        return dao.getLongValue(key);
    }

    public void insertPreference(PreferenceRecord record) {
        dao.insertPreference(new Preference(record.key, record.value));
    }
}
