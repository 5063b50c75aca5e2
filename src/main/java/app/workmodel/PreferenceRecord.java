package app.workmodel;

/** WorkManager's Preference (a key and a long value) under its R8 name. */
public final class PreferenceRecord {
    public final String key;
    public final long value;

    public PreferenceRecord(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
