package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.smart.scanner.GlobalApplication;
import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.TabMainActivity;
import com.tiny.cam.pdf.scanner.R;

import db.DocumentStore;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles two unrelated buttons, chosen by mode. The argument and dialog types must match the
 * mode. Mode 0 needs a PermissionResultListener and a MaterialDialog. Any other mode needs a
 * TabMainActivity and a String name. A mismatch throws ClassCastException on click.
 */
public final class PermissionOrDeleteClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity activity;
    public final Object argument;
    public final Dialog dialog;

    public PermissionOrDeleteClickListener(BaseActivity baseActivity, Object argument, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
        this.argument = argument;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 opens the all-files-access settings, any other mode deletes the named group
        switch (this.mode) {
            case 0:
                BaseActivity baseActivity = this.activity;
                BaseActivity.PermissionResultListener permissionResultListener = (BaseActivity.PermissionResultListener) this.argument;
                MaterialDialog materialDialog = (MaterialDialog) this.dialog;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(permissionResultListener, "$onPermissionResult");
                Intrinsics.checkNotNullParameter(materialDialog, "$materialDialog");
                // The callback is stored before the settings screen is started, so it is
                // registered even if startActivity throws. In that case the catch reports the
                // denial directly.
                baseActivity.pendingPermissionCallbacks[baseActivity.storageRequestCode] = permissionResultListener;
                try {
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.setData(Uri.parse("package:" + GlobalApplication.instance.getPackageName()));
                    baseActivity.startActivity(intent);
                } catch (Exception e) {
                    Intrinsics.checkNotNullParameter("Failed to initial activity to grant all files access " + e, "message");
                    Toast.makeText(baseActivity, baseActivity.getString(R.string.grant_failed), Toast.LENGTH_SHORT).show();
                    permissionResultListener.onDenied();
                } finally {
                    // The dialog closes whether or not the settings screen opened.
                    materialDialog.dismiss();
                }
                return;
            default:
                TabMainActivity tabMainActivity = (TabMainActivity) this.activity;
                String name = (String) this.argument;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(tabMainActivity, "this$0");
                Intrinsics.checkNotNullParameter(name, "$name");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                DocumentStore documentStore = tabMainActivity.database;
                Intrinsics.checkNotNull(documentStore);
                // This is the Delete confirm button: the group is deleted before the reload task
                // starts, so the reloaded list no longer shows it.
                documentStore.deleteGroup(name);
                tabMainActivity.new LoadDocumentsTask().execute(new String[0]);
                dialog.dismiss();
                return;
        }
    }
}
