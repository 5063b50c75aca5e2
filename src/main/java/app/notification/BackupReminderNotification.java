/*
 * Supplies the backup-reminder values that BaseNotification turns into a posted notification:
 * channel, notification id 98, request code 9003, click action and icons. Its createRemoteViews
 * layout, filled with the tips text from getContentText and a button label, becomes the big
 * content view on Android 12 and later, while the base class builds the compact view from the same
 * text.
 */
package app.notification;

import android.content.Context;
import android.text.SpannableString;
import android.widget.RemoteViews;

import com.tiny.cam.pdf.scanner.R;

public final class BackupReminderNotification extends BaseNotification {
    /**
     * Same Context handed to the base constructor; used here for the package name and string
     * lookups.
     */
    public final Context context2;

    public BackupReminderNotification(Context context) {
        super(context);
        context2 = context;
    }

    @Override
    public final int getActionButtonStringId2() {
        return R.string.check;
    }






        @Override
    public final int getLegacyIconRes() {
        return R.drawable.ic_backup_reminder;
    }



        @Override
    public final String getChannelName() {
        return "Backup Reminder";
    }

    @Override
    public final String getChannelId() {
        return "backup_reminder";
    }

    @Override
    public final int getNotificationId() {
        return 98;
    }

    @Override
    public final String getIntentAction() {
        return "intent_action_notification_backup_reminder";
    }

    @Override
    public final int getRequestCode() {
        return 9003;
    }

    @Override
    public final RemoteViews createRemoteViews() {
        RemoteViews contentView = new RemoteViews(this.context2.getPackageName(), R.layout.activity_backup_reminder_guide);
        contentView.setImageViewResource(R.id.image_view_notice_icon, R.drawable.ic_backup_reminder);
        contentView.setTextViewText(R.id.text_view_tips, getContentText());
        contentView.setTextViewText(R.id.btn_check, this.context2.getString(R.string.check));
        // Uses the same request code and action that getRequestCode and getIntentAction return,
        // but sends clickType 6 where the base layout sends 0.
        contentView.setOnClickPendingIntent(R.id.root, createPendingIntent(9003, "intent_action_notification_backup_reminder", 6));
        return contentView;
    }

    @Override
    public final SpannableString getContentText() {
        return new SpannableString(this.context2.getString(R.string.backup_reminder_tips));
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_backup_reminder;
    }
}
