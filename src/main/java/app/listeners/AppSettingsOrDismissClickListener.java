/*
 * Handles a click in one of two ways, chosen by the mode given at construction. Mode 0 treats the
 * target as a BaseActivity and opens the system app details screen for that app's package. Every
 * other mode treats the target as a Dialog and dismisses it.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.smart.scanner.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsOrDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public AppSettingsOrDismissClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 opens the app's settings page, any other mode dismisses a dialog
        switch (this.mode) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.target;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // The data URI is "package:" followed by the app's package name, which tells the
                // settings action which app to show.
                baseActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(String.format("package:%s", new Object[]{baseActivity.getPackageName()}))));
                return;
            default:
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
