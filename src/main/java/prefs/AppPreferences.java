package prefs;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value store: one MMKV instance, created on first use. Callers create the singleton
 * themselves ({@code if (instance == null) instance = new AppPreferences()}) and then read and write
 * through {@link #getPreferences()}; writes are persisted at once, without apply() or commit().
 */
public final class AppPreferences {
    public static AppPreferences instance;

    private final MMKV store;

    public AppPreferences() {
        store = MMKV.defaultMMKV();
    }

    /** The store itself: both a SharedPreferences (getters) and its Editor (putters). */
    public MMKV getPreferences() {
        return store;
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public void putLong(String key, long value) {
        store.putLong(key, value);
    }
}
