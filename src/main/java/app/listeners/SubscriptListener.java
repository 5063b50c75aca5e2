/*
 * Click listener whose target object depends on type: type 0 dismisses a Dialog, and any other
 * type applies subscript formatting in a NoteActivity's RichEditor.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public SubscriptListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        Object obj = this.target;
        // The cast follows type alone, so a target that does not match its type throws
        // ClassCastException on click.
        switch (this.type) {
        case 0:
            Dialog dialog = (Dialog) obj;
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            dialog.dismiss();
            return;
        default:
            NoteActivity noteActivity = (NoteActivity) obj;
            Intrinsics.checkNotNullParameter(noteActivity, "this$0");
            RichEditor richEditor = noteActivity.editor;
            Intrinsics.checkNotNull(richEditor);
            richEditor.setSubscript();
            return;
        }
    }
}
