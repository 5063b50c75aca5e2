/*
 * Handles the decline button of a permission rationale dialog: it tells the stored callback the
 * permission was denied and then closes the dialog.
 */
package app.listeners;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.smart.scanner.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRationaleClickListener implements View.OnClickListener {
   public final BaseActivity.PermissionResultListener permissionCallback;
   public final MaterialDialog materialDialog;

   public PermissionRationaleClickListener(BaseActivity.PermissionResultListener callback, MaterialDialog materialDialog) {
      this.permissionCallback = callback;
      this.materialDialog = materialDialog;
   }

   @Override
   public final void onClick(View view) {
      BaseActivity.PermissionResultListener onPermissionResult = this.permissionCallback;
      MaterialDialog materialDialog = this.materialDialog;
      Intrinsics.checkNotNullParameter(onPermissionResult, "$onPermissionResult");
      Intrinsics.checkNotNullParameter(materialDialog, "$materialDialog");
      // onDenied runs before dismiss, so the callback sees the dialog still showing.
      onPermissionResult.onDenied();
      materialDialog.dismiss();
   }
}
