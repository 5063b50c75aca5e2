package util;

/**
 * The name under which the junk notification reads the app's key-value store: every read goes to
 * prefs.AppPreferences.
 */
public final class AppPreferences {
    public static AppPreferences instance;

    public String getString(String key, String defaultValue) {
        if (prefs.AppPreferences.instance == null) {
            synchronized (prefs.AppPreferences.class) {
                if (prefs.AppPreferences.instance == null) {
                    prefs.AppPreferences.instance = new prefs.AppPreferences();
                }
            }
        }
        return prefs.AppPreferences.instance.getString(key, defaultValue);
    }
}
