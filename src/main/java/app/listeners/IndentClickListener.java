/*
 * Handles a click in one of two ways, chosen by kind. With kind 0 the target is cast to
 * NoteActivity and indentation is applied in its rich-text editor. With any other kind the target
 * is cast to Dialog and dismissed. The target object must match the kind, or the cast throws.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class IndentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndentClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                NoteActivity noteActivity = (NoteActivity) target;
                Intrinsics.checkNotNullParameter(noteActivity, "this$0");
                RichEditor richEditor = noteActivity.editor;
                // The activity's editor must already be set up, or this check throws before the
                // indent is applied.
                Intrinsics.checkNotNull(richEditor);
                richEditor.setIndent();
                return;
            default:
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
