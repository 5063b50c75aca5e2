package utils;

import com.tencent.mmkv.MMKV;

/**
 * The name under which CleanerService uses the app's key-value store: every read and write goes to
 * prefs.AppPreferences.
 */
public final class AppPreferences {
    public static AppPreferences instance;

    /** The store (MMKV: both the getters and the putters). */
    public MMKV preferences() {
        return store().getPreferences();
    }

    public void putLong(String key, long value) {
        store().putLong(key, value);
    }

    private static prefs.AppPreferences store() {
        if (prefs.AppPreferences.instance == null) {
            synchronized (prefs.AppPreferences.class) {
                if (prefs.AppPreferences.instance == null) {
                    prefs.AppPreferences.instance = new prefs.AppPreferences();
                }
            }
        }
        return prefs.AppPreferences.instance;
    }
}
