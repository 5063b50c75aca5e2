/*
 * Serves three buttons, chosen by the mode given at construction. Modes 0 and 1 treat the target
 * as a Dialog and dismiss it. Every other mode treats the target as a NoteActivity and applies
 * underline in its rich text editor. The target must match the mode, or the cast in onClick throws
 * ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.MainActivity;
import com.smart.scanner.activity.NoteActivity;
import com.smart.scanner.activity.TabMainActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class MainOrTabDismissOrUnderlineClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. It decides both the branch taken and the type the target is cast to.
     */
    public final int mode;
    public final Object target;

    public MainOrTabDismissOrUnderlineClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // modes 0 and 1 dismiss a dialog, any other mode underlines text in the note editor
        switch (this.mode) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                MainActivity.Companion companion = MainActivity.COMPANION;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                Dialog tabDialog = (Dialog) this.target;
                TabMainActivity.Companion tabCompanion = TabMainActivity.COMPANION;
                Intrinsics.checkNotNullParameter(tabDialog, "$dialog");
                tabDialog.dismiss();
                return;
            default:
                NoteActivity noteActivity = (NoteActivity) this.target;
                int i = NoteActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(noteActivity, "this$0");
                RichEditor richEditor = noteActivity.editor;
                // Throws NullPointerException if the note activity's editor has not been assigned
                // yet.
                Intrinsics.checkNotNull(richEditor);
                // Acts on the editor's current selection or cursor position.
                richEditor.setUnderline();
                return;
        }
    }
}
