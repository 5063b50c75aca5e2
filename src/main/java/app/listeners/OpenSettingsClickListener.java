/*
 * Dialog-button handler that opens the system app-details settings screen for this app, so the
 * user can change its permissions there; which button was pressed is ignored.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.smart.scanner.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   public OpenSettingsClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      Context activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The URI has the form package:<this app's package name>, which the settings action uses to
      // pick the app.
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), (String)null));
      // NEW_TASK lets the settings screen start in its own task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
   }
}
