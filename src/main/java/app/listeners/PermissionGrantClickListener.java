/*
 * Handles the grant button of the storage-permission dialog. It dismisses the dialog, stores the
 * caller's result callback on the activity, then picks one of three paths: re-show the dialog with
 * a request button when Android says a rationale is due, request WRITE_EXTERNAL_STORAGE directly
 * when allowed, or show an indefinite snackbar whose grant action goes to
 * AppSettingsOrDismissClickListener.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.smart.scanner.activity.BaseActivity;
import com.tiny.cam.pdf.scanner.R;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionGrantClickListener implements View.OnClickListener {
   public final MaterialDialog dialog;
   public final BaseActivity activity;
   public final BaseActivity.PermissionResultListener callback;
   public final boolean allowRequest;

   public PermissionGrantClickListener(MaterialDialog dialog, BaseActivity activity, BaseActivity.PermissionResultListener onPermissionResult, boolean requestPermission) {
      this.dialog = dialog;
      this.activity = activity;
      this.callback = onPermissionResult;
      this.allowRequest = requestPermission;
   }

   @Override
   public final void onClick(View view) {
      MaterialDialog materialDialog = this.dialog;
      BaseActivity act = this.activity;
      BaseActivity.PermissionResultListener onPermissionResult = this.callback;
      boolean allowRequest = this.allowRequest;

      Intrinsics.checkNotNullParameter(materialDialog, "$materialDialog");
      Intrinsics.checkNotNullParameter(act, "this$0");
      Intrinsics.checkNotNullParameter(onPermissionResult, "$onPermissionResult");
      materialDialog.dismiss();
      // The callback is stored before any branch runs, so it is in place whichever path is taken;
      // a later grant overwrites slot 0.
      act.pendingPermissionCallbacks[0] = onPermissionResult;
      // True when the user has denied the permission before without choosing not to be asked
      // again.
      if (ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
         View positiveAction = materialDialog.getActionButton(DialogAction.POSITIVE);
         // The same dialog is reused: its positive button is rewired to request the permission and
         // then dismiss it.
         positiveAction.setOnClickListener(new PermissionRequestClickListener(act, materialDialog));
         materialDialog.show();
      } else if (allowRequest) {
         // Request code 0 identifies this request in the activity's permission result.
         ActivityCompat.requestPermissions(act, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
      } else {
         // Snackbar asking the user to grant the write permission
         View rootView = act.findViewById(R.id.content_frame);
         // LENGTH_INDEFINITE keeps the snackbar until its action is pressed or it is dismissed.
         Snackbar snackbar = Snackbar.make(rootView, rootView.getResources().getText(R.string.grant_failed), Snackbar.LENGTH_INDEFINITE);
         AppSettingsOrDismissClickListener onClickListener = new AppSettingsOrDismissClickListener(act, 0);
         snackbar.setAction(R.string.grant, onClickListener);
         snackbar.show();
      }

   }
}
