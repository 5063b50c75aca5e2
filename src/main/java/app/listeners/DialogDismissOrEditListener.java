/*
 * Click listener with two jobs, chosen by mode. Mode 0 dismisses the Dialog held in target; any
 * other value calls onEditClick on the MultiEditActivity held in target.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.MultiEditActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关闭对话框，或触发 MultiEditActivity 的编辑操作。
 */
public final class DialogDismissOrEditListener implements View.OnClickListener {
    public final int mode;
    /**
     * Must be a Dialog when mode is 0 and a MultiEditActivity otherwise, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public DialogDismissOrEditListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            default: {
                MultiEditActivity activity = (MultiEditActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onEditClick();
                break;
            }
        }
    }
}
