/*
 * Builds and posts a custom-layout notification whose text, ids, channel and icons come from
 * abstract methods that each subclass fills in. buildNotification picks a compact layout, icon and
 * button text by Android version, and on Android 12 and later also attaches the subclass's
 * createRemoteViews as the big view. showNotification must come after it: it clears earlier
 * notifications, registers the channel on Android 8 and later, and posts under getNotificationId.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.smart.scanner.GlobalApplication;
import com.smart.scanner.activity.MainActivity;
import com.tiny.cam.pdf.scanner.R;

public abstract class BaseNotification {

    public final Context context;

    public final Notification buildNotification() {
        RemoteViews iconLayout = createRemoteViews();
        int currentApiVersion = Build.VERSION.SDK_INT;
        RemoteViews expandedLayout;

        int iconRes;
        String packageName = context.getPackageName();
        if (currentApiVersion >= Build.VERSION_CODES.S) {
            expandedLayout = new RemoteViews(packageName, R.layout.notification_s_stow);
            expandedLayout.setTextViewText(R.id.tv_content, getContentText());
            String btnText = context.getString(getActionButtonStringId2());
            // On Android 12 and later the button text gets a " >>" suffix, so a label X shows as
            // "X >>".
            expandedLayout.setTextViewText(R.id.tv_optimize, btnText + " >>");
            iconRes = getIconRes();
        } else {
            expandedLayout = new RemoteViews(packageName, R.layout.notification_o_stow);
            expandedLayout.setTextViewText(R.id.tv_content, getContentText());
            String btnText = context.getString(getActionButtonStringId2());
            expandedLayout.setTextViewText(R.id.tv_optimize, btnText);
            iconRes = getLegacyIconRes();
        }
        expandedLayout.setImageViewResource(R.id.icon, iconRes);

        // Click type 0 marks a tap on this base layout; request code and action come from the
        // subclass.
        expandedLayout.setOnClickPendingIntent(R.id.root, createPendingIntent(getRequestCode(), getIntentAction(), 0));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId());
        builder.setSmallIcon(R.drawable.ic_notification_status);
        // PRIORITY_MAX only matters before Android 8; from then on the channel importance set in
        // showNotification decides.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        if (currentApiVersion >= Build.VERSION_CODES.S) {
            // The compact layout serves as both normal and heads-up view, and the subclass layout
            // is the expanded view.
            builder.setCustomContentView(expandedLayout);
            builder.setCustomBigContentView(iconLayout);
            builder.setCustomHeadsUpContentView(expandedLayout);
        } else {
            builder.setCustomContentView(expandedLayout);
        }

        Notification notification = builder.build();
        return notification;
    }


    public final void showNotification(Notification notification) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(GlobalApplication.instance);
        // Removes every notification this app has posted, so only the one posted below stays
        // visible.
        notificationManagerCompat.cancelAll();
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.O) {
            // The first argument is the channel id; it is getChannelId(), the same value given
            // to the NotificationCompat.Builder.
            NotificationChannel notificationChannel = new NotificationChannel(getChannelId(),
                    getChannelName(), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel_Description_Service");
            if (currentApiVersion >= Build.VERSION_CODES.O) {
                notificationManagerCompat.createNotificationChannel(notificationChannel);
            }
        }
        // Posting with an id already in use replaces that notification; each subclass has its own
        // id, e.g. 98 or 99.
        notificationManagerCompat.notify(getNotificationId(), notification);
    }


    public BaseNotification(Context _context) {
        context = _context;
    }

    public abstract int getActionButtonStringId2();

    /**
     * Extras carry the click type and this notification's id to MainActivity; request code and
     * action tell PendingIntents apart, extras do not.
     */
    public final PendingIntent createPendingIntent(int requestCode, String action, int clickType) {

        PendingIntent pendingIntent;
        Intent activityIntent = new Intent(context, MainActivity.class);
        activityIntent.setAction(action);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.putExtra("onGoing", true);
        activityIntent.putExtra("clickType", clickType);
        activityIntent.putExtra("notification_id", getNotificationId());

        // Android 12 and later require a mutability flag, hence FLAG_IMMUTABLE; earlier versions
        // use FLAG_ONE_SHOT, so the intent fires once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, requestCode, activityIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, requestCode, activityIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        return pendingIntent;
    }


    public abstract int getLegacyIconRes();

    public abstract int getIconRes();

    public abstract String getChannelName();

    public abstract String getChannelId();

    public abstract int getNotificationId();

    public abstract String getIntentAction();

    public abstract int getRequestCode();

    public abstract SpannableString getContentText();

    public abstract RemoteViews createRemoteViews();
}
