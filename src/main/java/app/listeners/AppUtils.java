/*
 * Static helpers: one appends the package name and a suffix to the given builder and returns its
 * text, the other returns 2·(b·m + rgb).
 */
package app.listeners;

import android.app.Activity;

public final class AppUtils {

  public static String appendPackageName(Activity activity, StringBuilder text, String str) {
    text.append(activity.getPackageName());
    text.append(str);
    return text.toString();
  }

  public static long linearCombo(long b, long m, long rgb) {
    long k = b * m + rgb;
    // Example: b=2, m=3, rgb=1 gives k=7 and a result of 14.
    return k + k;
  }
}
