/*
 * Runnable that writes the package name it was built with into CleanUpActivity's scanning status
 * label.
 */
package app.listeners;

import android.widget.TextView;

import com.smart.scanner.activity.CleanUpActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PackageNameUpdater implements Runnable {
    public final CleanUpActivity activity;
    public final String packageName;

    public PackageNameUpdater(CleanUpActivity cleanUpActivity, String packageName) {
        this.activity = cleanUpActivity;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        CleanUpActivity cleanUpActivity = this.activity;
        String packageName = this.packageName;
        Intrinsics.checkNotNullParameter(cleanUpActivity, "this$0");
        Intrinsics.checkNotNullParameter(packageName, "$packageName");
        TextView textView = cleanUpActivity.scanningStatusView;
        // Does nothing when the status view is null; the name is null-checked first, so a null
        // name throws even then.
        if (textView != null) {
            textView.setText(packageName);
        }
    }
}
