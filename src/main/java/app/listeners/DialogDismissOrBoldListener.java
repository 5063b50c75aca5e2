/*
 * Click listener with two jobs, chosen by mode. Mode 0 dismisses the Dialog held in target; any
 * other value applies bold in the RichEditor of the NoteActivity held in target.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关闭对话框，或对 NoteActivity 编辑器中的文本加粗。
 */
public final class DialogDismissOrBoldListener implements View.OnClickListener {
    public final int mode;
    /**
     * Its type must match mode, a Dialog for 0 and a NoteActivity otherwise, or the cast throws.
     */
    public final Object target;

    public DialogDismissOrBoldListener(Object target, int mode) {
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
                NoteActivity activity = (NoteActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RichEditor richEditor = activity.editor;
                // Throws if the note editor has not been set.
                Intrinsics.checkNotNull(richEditor);
                richEditor.setBold();
                break;
            }
        }
    }
}
