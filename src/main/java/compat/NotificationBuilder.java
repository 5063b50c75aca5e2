package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * androidx.core's NotificationCompat.Builder under the name (and field-style members) the app's
 * notification code uses: the public fields are read by build().
 * notification.icon is the small icon, notification.contentView a collapsed custom view used when
 * contentView is not set, and the flags set through setFlag are applied as ongoing / only-alert-once.
 */
public final class NotificationBuilder {
    public final Notification notification = new Notification();
    public int priority;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public RemoteViews headsUpContentView;
    public PendingIntent contentIntent;

    private final NotificationCompat.Builder builder;

    public NotificationBuilder(Context context, String channelId) {
        this.builder = new NotificationCompat.Builder(context, channelId);
    }

    public NotificationBuilder setTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setContent(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** The accent colour (NotificationCompat.Builder.setColor). */
    public NotificationBuilder setBackgroundColor(int color) {
        builder.setColor(color);
        return this;
    }

    /** Sets or clears a Notification.FLAG_* bit, e.g. FLAG_ONGOING_EVENT (2), FLAG_ONLY_ALERT_ONCE (8). */
    public void setFlag(int flag, boolean value) {
        if (value) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        builder.setSmallIcon(notification.icon);
        builder.setPriority(priority);
        builder.setContentIntent(contentIntent);
        builder.setCustomContentView(contentView != null ? contentView : notification.contentView);
        builder.setCustomBigContentView(bigContentView);
        builder.setCustomHeadsUpContentView(headsUpContentView);
        builder.setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        builder.setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        return builder.build();
    }
}
