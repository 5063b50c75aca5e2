package compat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * androidx.core's NotificationManagerCompat under the name the app's notification code uses, with
 * the platform NotificationManager it wraps exposed as notificationManager.
 */
public final class NotificationManagerWrapper {
    public final NotificationManager notificationManager;
    private final NotificationManagerCompat compat;

    public NotificationManagerWrapper(Context context) {
        this.compat = NotificationManagerCompat.from(context);
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(int id, Notification notification) {
        compat.notify(id, notification);
    }
}
