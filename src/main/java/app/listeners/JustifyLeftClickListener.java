/*
 * Left-aligns the current paragraph in the note activity's rich text editor each time the attached
 * view is clicked.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class JustifyLeftClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public JustifyLeftClickListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    @Override
    public final void onClick(View view) {
        NoteActivity noteActivity = this.activity;
        Intrinsics.checkNotNullParameter(noteActivity, "this$0");
        RichEditor richEditor = noteActivity.editor;
        // Throws NullPointerException if the activity has not yet assigned its editor, so the
        // listener must only fire after setup.
        Intrinsics.checkNotNull(richEditor);
        richEditor.setAlignLeft();
    }
}
