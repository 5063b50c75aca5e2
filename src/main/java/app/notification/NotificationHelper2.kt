/*
 * Builds the ongoing status-bar notification whose body and buttons open MainActivity.
 * buildNotification registers a low-importance channel on API 26 and above, then joins a collapsed
 * and an expanded RemoteViews with a body-tap intent. Every tap target comes from
 * createPendingIntent, which starts MainActivity with an action string and the extras onGoing and
 * clickType, so the activity can tell which control was used. Each target has its own request
 * code, 9000 for the body and 1 to 5 for the buttons.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.smart.scanner.activity.MainActivity
import com.tiny.cam.pdf.scanner.R

class NotificationHelper2(val context: Context) {
    fun buildNotification(): Notification {
        if (Build.VERSION.SDK_INT >= 26) {
            // Importance 2 is IMPORTANCE_LOW. This channel ID must match the one passed to
            // the builder below, or the notification is posted to a channel that does not
            // exist.
            val notificationChannel = NotificationChannel("Channel_ID_Service", "Channel_Name_Service", 2)
            notificationChannel.description = "Channel_Description_Service"
            val notificationManager = context.getSystemService("notification") as NotificationManager
            // Registering the same channel ID again does not create a duplicate, so repeated
            // builds are harmless; any exception here is swallowed and building goes on.
            try {
                notificationManager.createNotificationChannel(
                    notificationChannel
                )
            } catch (unused: Exception) {
                // channel creation failures are ignored
            }
        }
        // Both views get the same click wiring; before Android 12 they also share one layout, so
        // collapsed and expanded look alike there.
        val contentView = createRemoteViews(false)
        val bigContentView = createRemoteViews(true)
        // clickType 0 marks a tap on the notification body rather than on a layout button.
        val pendingIntent = createPendingIntent(
            9000,
            "intent_action_notification_launch", 0
        )

        val notificationBuilder = NotificationCompat.Builder(context, "Channel_ID_Service")
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_status)
        notificationBuilder.setContentTitle(
            context.getString(R.string.text_notification_protecting_title)
        )
        notificationBuilder.setContentText(
            context.getString(R.string.text_notification_protecting_description)
        )
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setColor(Color.WHITE)
        notificationBuilder.setCustomContentView(contentView)
        notificationBuilder.setCustomBigContentView(bigContentView)
        // Reposting under the same notification ID updates it without alerting again, and ongoing
        // keeps the user from swiping it away.
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setOngoing(true)
        return notificationBuilder.build()
    }

    /**
     * PendingIntents are matched by request code and intent action, not by extras. On Android 12
     * and above FLAG_UPDATE_CURRENT is not set, so an existing match keeps its first extras; here
     * that holds because each request code always pairs with the same clickType.
     */
    fun createPendingIntent(requestCode: Int, intentAction: String, clickType: Int): PendingIntent {
        val isAndroid12: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        val intent = Intent(context, MainActivity::class.java).apply {
            action = intentAction
            putExtra("onGoing", true)
            putExtra("clickType", clickType)
        }
        // From Android 12 a PendingIntent must declare its mutability, so immutable is chosen
        // there. Neither flag is one-shot, so the ongoing notification's buttons work on every tap.
        val flag = if (isAndroid12) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getActivity(context, requestCode, intent, flag)
    }

    /**
     * Each call creates the five button intents again, but with fixed request codes they resolve
     * to the same PendingIntents. Request code and clickType run 1 to 5 together, one pair per
     * view ID.
     */
    fun createRemoteViews(big: Boolean): RemoteViews {
        val layoutId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (big) R.layout.view_notification_permanent_s_big
            else R.layout.view_notification_permanent_s
        } else {
            R.layout.layout_notification_ongoing
        }
        val remoteViews = RemoteViews(context.packageName, layoutId)
        remoteViews.setOnClickPendingIntent(
            R.id.notification_doc, createPendingIntent(
                1,
                "intent_action_notification_clean", 1
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.notification_id, createPendingIntent(
                2,
                "intent_action_notification_boost", 2
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.notification_book, createPendingIntent(
                3,
                "intent_action_notification_save_battery", 3
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.notification_photo, createPendingIntent(
                4,
                "intent_action_notification_cool_cpu", 4
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.notification_code, createPendingIntent(
                5,
                "intent_action_notification_flash_light", 5
            )
        )
        return remoteViews
    }
}
