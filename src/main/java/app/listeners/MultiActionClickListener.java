/*
 * One click listener class serving three kinds. Kinds 0 and 1 treat target as a Dialog and dismiss
 * it, and any other kind treats target as a QRReaderActivity and runs its back-press handling. The
 * object given to the constructor must match the kind, or onClick throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.QRReaderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 1: {
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            default: {
                QRReaderActivity qRReaderActivity = (QRReaderActivity) target;
                Intrinsics.checkNotNullParameter(qRReaderActivity, "this$0");
                // Going through onBackPressed gives the same result as the system back button for
                // this activity.
                qRReaderActivity.onBackPressed();
                break;
            }
        }
    }

    public MultiActionClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
