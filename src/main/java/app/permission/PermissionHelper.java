/*
 * Checks and requests Android runtime permissions, treating every permission as granted below API
 * 23, where runtime checks do not exist. requestPermission checks first and reports exactly one
 * outcome to a PermissionCallback: granted, rationale needed, request sent, or denied when neither
 * of the other two applies. The array methods check or request several permissions at once.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import compat.PermissionCompat;

import app.permission.PermissionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {

    // Reports the permission state to the callback and sends a request when one can be made.
    public static final void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!hasPermission(activity, permission)) {
            // A due rationale takes priority, and no request is sent on this path.
            if (PermissionUtils.shouldShowRationale(activity, permission)) {
                callback.onShowRationale();
            } else if (PermissionCompat.canRequest(activity, permission)) {
                PermissionCompat.request(activity, permission);
                // Fires right after the request is made, before the user answers, so it does not
                // mean the permission was granted.
                callback.onRequestSent();
            } else {
                callback.onDenied();
            }
        } else {
            callback.onGranted();
        }
    }

    public static final boolean hasPermission(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        // 0 is PackageManager.PERMISSION_GRANTED; below API 23 the check short-circuits and
        // returns true.
        return !isRuntimePermissionSupported() || context.checkSelfPermission(permission) == 0;
    }

    public static final boolean hasAllPermissions(Context context, String[] permissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        if (isRuntimePermissionSupported()) {
            for (String it : permissions) {
                // Stops at the first missing permission; an empty array yields true.
                if (!(context.checkSelfPermission(it) == 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final void requestAllPermissions(Activity activity, String[] permissions, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        if (isRuntimePermissionSupported()) {
            // Below API 23 nothing is requested, so the activity gets no permission result for
            // this request code.
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public static final boolean isRuntimePermissionSupported() {
        // API 23 is Android 6.0, where runtime permission checks were introduced.
        return Build.VERSION.SDK_INT >= 23;
    }

    public interface PermissionCallback {
        void onGranted();
        void onShowRationale();
        void onRequestSent();
        void onDenied();
    }
}
