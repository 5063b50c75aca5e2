/*
 * Static helpers that read and write app preferences for membership status, membership type and
 * per-day flags and counters, plus small Kotlin Result and argument-check utilities. Before
 * reading or writing, each preference accessor creates the shared AppPreferences instance on
 * demand with double-checked locking. Per-day keys start with the millisecond timestamp of local
 * midnight, so a new day reads fresh defaults while earlier days' keys remain stored.
 */
package app.support;

import com.android.billingclient.api.BillingResult;

import kotlin.Result;

import com.tiny.cam.pdf.scanner.R;

import app.billing.Lifecycle;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPreferences;

import app.common.Formattable;

public final class MembershipUtils implements Formattable, Lifecycle {
    public static final int[] lottieAttributes = {R.attr.lottie_autoPlay, R.attr.lottie_cacheComposition, R.attr.lottie_clipToCompositionBounds, R.attr.lottie_colorFilter, R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fallbackRes, R.attr.lottie_fileName, R.attr.lottie_ignoreDisabledSystemAnimations, R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop, R.attr.lottie_progress, R.attr.lottie_rawRes, R.attr.lottie_renderMode, R.attr.lottie_repeatCount, R.attr.lottie_repeatMode, R.attr.lottie_speed, R.attr.lottie_url};

    public static final void checkPositiveParallelism(int parallelism) {
        // Written as !(p >= 1), so 0 and every negative value throw IllegalArgumentException.
        if (!(parallelism >= 1)) {
            throw new IllegalArgumentException(("Expected positive parallelism level, but got " + parallelism).toString());
        }
    }

    public static final boolean isMembershipShownToday() {
        // Key is prefixed with the start of the current day
        Calendar instance = Calendar.getInstance();
        // Clearing all four gives the start of today in the default time zone.
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // The key is the midnight timestamp followed directly by the suffix, so a flag not set
        // today reads false.
        return getBooleanPref(instance.getTimeInMillis() + "user_membership_show_of_day");
    }

    public static final boolean getBooleanPref(String key) {
        // The unlocked test skips the lock once the instance exists, and the second test under the
        // lock stops two threads from both creating one.
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences appPreferences = AppPreferences.instance;
        // Unlike the other accessors, this one returns false instead of throwing when the instance
        // is null.
        if (appPreferences != null) {
            return appPreferences.getPreferences().getBoolean(key, false);
        }
        return false;
    }

    public static final int getTodayCleanCount() {
        // Key is prefixed with the start of the current day
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // A day with no stored count reads 0.
        return getIntPref(instance.getTimeInMillis() + "key_clean_count", 0);
    }

    public static final int getIntPref(String key, int defaultValue) {
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences appPreferences = AppPreferences.instance;
        // checkNotNull throws if the instance is still null after the creation step.
        Intrinsics.checkNotNull(appPreferences);
        return appPreferences.getPreferences().getInt(key, defaultValue);
    }

    public static final long getLongPref(String key) {
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences appPreferences = AppPreferences.instance;
        Intrinsics.checkNotNull(appPreferences);
        return appPreferences.getPreferences().getLong(key, 0L);
    }

    public static final void setBooleanPref(boolean value, String key) {
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences appPreferences = AppPreferences.instance;
        Intrinsics.checkNotNull(appPreferences);
        appPreferences.getPreferences().putBoolean(key, value);
    }

    public static final void setIntPref(int value, String key) {
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences appPreferences = AppPreferences.instance;
        Intrinsics.checkNotNull(appPreferences);
        appPreferences.getPreferences().putInt(key, value);
    }

    public static final void setLongPref(long value, String key) {
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences appPreferences = AppPreferences.instance;
        Intrinsics.checkNotNull(appPreferences);
        // Writes through AppPreferences.putLong directly, while the other setters go through
        // getPreferences().
        appPreferences.putLong(key, value);
    }

    public static final Object toFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Wraps the exception as a failed Result value, which throwOnFailure later unwraps and
        // rethrows.
        return new Result.Failure(exception);
    }

    public void onBillingResult(BillingResult result) {
        throw null;
    }

    public static final boolean isMembershipActive() {
        return getBooleanPref("user_membership_status");
    }

    public static final int getMembershipType() {
        int intPref = getIntPref("user_membership_type", -1);
        // A missing value (-1) gives 1, 0 gives 2, 1 gives 3, 2 gives 4, 3 gives 5, and any other
        // value also gives 1.
        return intPref != -1 ? intPref != 0 ? intPref != 1 ? intPref != 2 ? intPref != 3 ? 1 : 5 : 4 : 3 : 2 : 1;
    }

    public static final void setMembershipActive(boolean value) {
        setBooleanPref(value, "user_membership_status");
    }

    public static final void setMembershipType(int value) {
        setIntPref(value, "user_membership_type");
    }

    public static final void throwOnFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            // sneakyThrow never returns, so the throw here only satisfies the compiler; the stored
            // exception is rethrown as is, checked or not. Any value that is not a Failure returns
            // normally.
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
