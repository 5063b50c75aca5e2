package pdf;

import android.content.Context;
import android.content.SharedPreferences;

/** The PDF finder's settings ("key.KEY_FIRST_SCAN", "key.KEY_VALUE_COLOR") in their own preferences file. */
public class PreferenceManager {
    public static final String PREFS_NAME = "pdf_prefs";

    public final Context context;
    public final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
