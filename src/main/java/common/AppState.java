package common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.PageItem2;

/**
 * The app's global state and constants, shared by Java and Kotlin screens (plain statics, so
 * Kotlin reads them as {@code AppState.x}).
 */
public final class AppState {
    private AppState() {
    }

    // ---- preferences ----------------------------------------------------------------------
    /** Name of the SharedPreferences file that holds the night mode setting. */
    public static String prefsName = "mypref";
    /** Key of the stored night mode (1 = on, 0 = off). */
    public static String nightModeKey = "night_mode";
    /** Value stored under {@link #nightModeKey} when night mode is switched on. */
    public static int nightModeValue = 1;
    /** Display names of the two night mode states, off then on. */
    public static String[] names = {"Light", "Dark"};

    // ---- sort orders (values stored under "sortBy") -----------------------------------------
    public static final String SORT_DESC_DATE = "Descending date";
    public static final String SORT_DESC_NAME = "Descending name";
    /** Every value "sortBy" may hold. */
    public static String[] sortOptions = {"Ascending date", SORT_DESC_DATE, "Ascending name", SORT_DESC_NAME};

    // ---- navigation ---------------------------------------------------------------------------
    /** The activity in front (set by BaseActivity.onCreate; read by the ad manager). */
    public static Activity currentActivity;
    /** The screen to open after an interstitial ad ("GroupDocumentActivity", ...); "" or null for none. */
    public static String pendingTarget;

    // ---- documents ----------------------------------------------------------------------------
    /** The tag (tab) whose groups are listed, e.g. "All Docs". New groups get this tag. */
    public static String currentTag = "All Docs";
    /** Name of the group being worked on. */
    public static String currentGroup = "";
    /** "Group" when a scan starts a new group, "GroupItem" when it adds a page to one. */
    public static String groupType;
    /** What the saved-document screen shows: "Group" for a whole group, anything else for one page. */
    public static String documentType;
    /** Where a page preview was opened from (e.g. "GroupItem"). */
    public static String source;
    /** Scan mode: "Single", "Double" or "Group". */
    public static String scanMode;
    /** Path of the document being exported. */
    public static String currentDocumentPath;
    /** The page shown in the saved-document editor. */
    public static PageItem2 currentPageData;

    // ---- bitmaps ------------------------------------------------------------------------------
    /** The page bitmap being previewed, edited, filtered, shared or exported. */
    public static Bitmap selectedBitmap;
    /** The last crop result, handed to the crop task. */
    public static Bitmap cropBitmap;

    // ---- editor choices -----------------------------------------------------------------------
    /** Index of the selected colour filter row. */
    public static int selectedFilter;
    /** Index of the selected watermark font row. */
    public static int selectedFont;

    /** Colour effects applied to the edited photo, by effect index. Index 0 is the original. */
    public static ColorFilter[] colorFilters = {
            null,
            matrix(saturation(0f)),
            matrix(new float[]{
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0}),
            matrix(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0}),
            matrix(new float[]{
                    1.5f, 0, 0, 0, -64,
                    0, 1.5f, 0, 0, -64,
                    0, 0, 1.5f, 0, -64,
                    0, 0, 0, 1, 0}),
            matrix(new float[]{
                    1.2f, 0, 0, 0, 0,
                    0, 1.0f, 0, 0, 0,
                    0, 0, 0.8f, 0, 0,
                    0, 0, 0, 1, 0}),
            matrix(new float[]{
                    0.8f, 0, 0, 0, 0,
                    0, 1.0f, 0, 0, 0,
                    0, 0, 1.2f, 0, 0,
                    0, 0, 0, 1, 0}),
            matrix(new float[]{
                    1, 0, 0, 0, 40,
                    0, 1, 0, 0, 40,
                    0, 0, 1, 0, 40,
                    0, 0, 0, 1, 0}),
            matrix(saturation(2f)),
    };

    private static float[] saturation(float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        return m.getArray();
    }

    private static ColorFilter matrix(float[] values) {
        return new ColorMatrixColorFilter(values);
    }

    // ---- billing products ---------------------------------------------------------------------
    /** One-time products known to the billing data source. */
    public static final String[] inAppSkus = {"lifetime_one_purchase"};
    /** Subscriptions known to the billing data source. */
    public static final String[] subscriptionSkus = {"simple_scanner_monthly", "simple_scanner_yearly"};
    /** One-time products that are consumed after purchase (none). */
    public static final String[] consumableSkus = {};

    // ---- helpers ------------------------------------------------------------------------------
    /** The current local time formatted with the given SimpleDateFormat pattern. */
    public static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Opens the app's store page; throws ActivityNotFoundException when no store app is installed. */
    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
