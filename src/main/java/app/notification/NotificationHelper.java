/*
 * Builds and posts a notification in one call, in the order BaseNotification needs, and catches
 * any Exception from either step so none reaches the caller.
 */
package app.notification;

import android.app.Notification;

import com.smart.scanner.GlobalApplication;

public final class NotificationHelper {
  public static final GlobalApplication context = GlobalApplication.instance;

  public static final void showNotificationSafely(BaseNotification notificationObj) {
    try {
      Notification notification = notificationObj.buildNotification();
      notificationObj.showNotification(notification);
    } catch(Exception e) {
      // The failure message is built but not reported anywhere
      StringBuilder sb = new StringBuilder("Exception ");
      String msg = e.getMessage();
      sb.append(msg);
      String notificationBuildMsg = sb.toString();

    }
  }

}
