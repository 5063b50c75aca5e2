/*
 * Decides whether every permission in a list is currently granted, choosing a check per
 * permission. Special permissions (all-files access, installing packages, drawing overlays,
 * notifications, writing settings) use their own platform queries instead of the
 * runtime-permission check. Permissions newer than the running SDK level are either mapped to an
 * older permission or counted as granted. The list check stops at the first denial, and for
 * all-files access below Android 11 it calls itself on PermissionGroups.STORAGE. Small helpers
 * report the SDK level, ask whether to show a rationale, and turn varargs into a list.
 */
package app.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {
    
    /**
     * Below API 23 this returns true whatever the list holds, while a null or empty list returns
     * false. Entries are checked in order and the first failing one ends the call. Example: with
     * [CAMERA, SYSTEM_ALERT_WINDOW], camera granted and overlays blocked, the loop passes CAMERA,
     * gets false from canDrawOverlays and returns false.
     */
    public static boolean areAllPermissionsGranted(Context context, List<String> list) {
        if (!isAtLeastMarshmallow()) return true;
        // A null list is what an empty STORAGE group turns into below, so that case also counts as
        // denied.
        if (list == null || list.isEmpty()) return false;
        for (String str : list) {
            boolean hasStorageAccess;
            if (!isAtLeastMarshmallow()) {
                hasStorageAccess = true;
            } else if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(str)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    hasStorageAccess = Environment.isExternalStorageManager();
                } else {
                    // Before Android 11 the legacy storage permissions apply instead
                    ArrayList<String> toArrayList;
                    String[] stringArr = PermissionGroups.STORAGE;
                    // A zero-length group yields null rather than an empty list, and the recursive
                    // call then returns false.
                    if (stringArr.length == 0) {
                        toArrayList = null;
                    } else {
                        ArrayList<String> arrayList = new ArrayList<>(stringArr.length);
                        for (String str2 : stringArr) {
                            arrayList.add(str2);
                        }
                        toArrayList = arrayList;
                    }
                    // The recursive call is true only when every storage permission in the group
                    // is granted.
                    hasStorageAccess = areAllPermissionsGranted(context, toArrayList);
                }
            } else if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(str)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    hasStorageAccess = context.getPackageManager().canRequestPackageInstalls();
                } else {
                    hasStorageAccess = true;
                }
            } else if ("android.permission.SYSTEM_ALERT_WINDOW".equals(str)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hasStorageAccess = Settings.canDrawOverlays(context);
                } else {
                    hasStorageAccess = true;
                }
            } else if ("android.permission.NOTIFICATION_SERVICE".equals(str)) {
                boolean isAtLeastN;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    isAtLeastN = true;
                } else {
                    isAtLeastN = false;
                }
                if (isAtLeastN) {
                    // From API 24 the manager answers directly; older levels fall through to the
                    // app-op query below.
                    Object systemService = context.getSystemService(NotificationManager.class);
                    hasStorageAccess = ((NotificationManager) systemService).areNotificationsEnabled();
                } else {
                    hasStorageAccess = true;
                    if (isAtLeastMarshmallow()) {
                        // Query the hidden app op for posting notifications via reflection
                        AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
                        // If the method or field lookup or the invocation fails, the exception is
                        // printed and the default of true stands, so notifications count as
                        // enabled.
                        try {
                            Method method = appOps.getClass().getMethod("checkOpNoThrow",
                                    Integer.TYPE, Integer.TYPE, String.class);
                            Field field = appOps.getClass().getDeclaredField("OP_POST_NOTIFICATION");
                            // The field is static, so the object passed to get is ignored and the
                            // platform's op code is read.
                            Object obj = field.get(Integer.class);
                            // Any mode other than MODE_ALLOWED counts as denied.
                            if (((Integer) method.invoke(appOps, ((Integer) obj).intValue(),
                                    context.getApplicationInfo().uid, context.getPackageName())).intValue() !=
                                    AppOpsManager.MODE_ALLOWED) {
                                hasStorageAccess = false;
                            }
                        } catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if ("android.permission.WRITE_SETTINGS".equals(str)) {
                if (isAtLeastMarshmallow()) {
                    hasStorageAccess = Settings.System.canWrite(context);
                } else {
                    hasStorageAccess = true;
                }
            } else {
                boolean isAtLeastQ;
                boolean isAtLeastP;
                boolean isAtLeastO;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isAtLeastQ = true;
                } else {
                    isAtLeastQ = false;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    isAtLeastP = true;
                } else {
                    isAtLeastP = false;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    isAtLeastO = true;
                } else {
                    isAtLeastO = false;
                }
                // Permissions newer than the running platform map to older equivalents
                if (!isAtLeastQ && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(str)) {
                    if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") ==
                            PackageManager.PERMISSION_GRANTED) {
                        hasStorageAccess = true;
                    } else {
                        hasStorageAccess = false;
                    }
                } else if (!isAtLeastQ && "android.permission.ACTIVITY_RECOGNITION".equals(str)) {
                    if (context.checkSelfPermission("android.permission.BODY_SENSORS") ==
                            PackageManager.PERMISSION_GRANTED) {
                        hasStorageAccess = true;
                    } else {
                        hasStorageAccess = false;
                    }
                } else if (!isAtLeastQ && "android.permission.ACCESS_MEDIA_LOCATION".equals(str)) {
                    // These three permissions are counted as granted on levels below the one that
                    // introduced them, with nothing checked.
                    hasStorageAccess = true;
                } else if (!isAtLeastP && "android.permission.ACCEPT_HANDOVER".equals(str)) {
                    hasStorageAccess = true;
                } else if (!isAtLeastO && "android.permission.ANSWER_PHONE_CALLS".equals(str)) {
                    hasStorageAccess = true;
                } else if (!isAtLeastO && "android.permission.READ_PHONE_NUMBERS".equals(str)) {
                    if (context.checkSelfPermission("android.permission.READ_PHONE_STATE") ==
                            PackageManager.PERMISSION_GRANTED) {
                        hasStorageAccess = true;
                    } else {
                        hasStorageAccess = false;
                    }
                } else {
                    // Every other name, and every mapped name on a level that already has it, goes
                    // through the normal runtime check.
                    if (context.checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED) {
                        hasStorageAccess = true;
                    } else {
                        hasStorageAccess = false;
                    }
                }
            }
            // One denied entry decides the whole list, so later entries are not checked.
            if (!hasStorageAccess) return false;
        }
        return true;
    }
    
    /**
     * True when the app should explain why it needs the permission before asking again (it was
     * denied once, without "don't ask again").
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
    
    /**
     * Zero arguments give null, not an empty list; otherwise the items keep their order.
     */
    public static <T> ArrayList<T> toArrayList(T ... list) {
        if (list.length == 0) return null;
        ArrayList<T> arrayList = new ArrayList<T>(list.length);
        for (T item : list) {
            arrayList.add(item);
        }
        return arrayList;
    }
    
}
