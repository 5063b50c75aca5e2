/*
 * Click listener that finishes the CleanAnimationActivity it was built with, closing that screen
 * on tap.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.smart.scanner.activity.CleanAnimationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CleanCancelClickListener implements View.OnClickListener {
    public final CleanAnimationActivity activity;

    public CleanCancelClickListener(CleanAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Activity cleanActivity = activity;
        // A listener built with a null activity throws here, so finish is never reached.
        Intrinsics.checkNotNullParameter(cleanActivity, "this$0");
        cleanActivity.finish();
    }
}
