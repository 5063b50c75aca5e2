/*
 * Handles the positive button of the storage rationale dialog by asking Android for
 * WRITE_EXTERNAL_STORAGE and then closing the dialog; the answer arrives later in the activity's
 * permission result callback.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.smart.scanner.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestClickListener implements View.OnClickListener {
   public final BaseActivity activity;
   public final String permission;
   public final int requestCode;
   public final MaterialDialog rationaleDialog;

   public PermissionRequestClickListener(BaseActivity activity, MaterialDialog dialog) {
      this.activity = activity;
      // Permission and request code are fixed here, so every instance asks for the same permission
      // with code 0, the code PermissionGrantClickListener also uses.
      this.permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
      this.requestCode = 0;
      this.rationaleDialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      BaseActivity activity = this.activity;
      String permission = this.permission;
      int requestCode = this.requestCode;
      MaterialDialog rationale = this.rationaleDialog;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(permission, "$permission");
      Intrinsics.checkNotNullParameter(rationale, "$rationale");
      // The request is only started here; the dialog is dismissed right after, before the user
      // answers.
      ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
      rationale.dismiss();
   }
}
