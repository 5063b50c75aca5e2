/*
 * Reduces the indent of the current paragraph in the note activity's rich text editor on each
 * click.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class OutdentClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public OutdentClickListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    @Override
    public final void onClick(View view) {
        NoteActivity noteActivity = this.activity;
        Intrinsics.checkNotNullParameter(noteActivity, "this$0");
        RichEditor richEditor = noteActivity.editor;
        // Throws NullPointerException when the activity's editor is still null, so clicks must
        // come after setup.
        Intrinsics.checkNotNull(richEditor);
        richEditor.setOutdent();
    }
}
