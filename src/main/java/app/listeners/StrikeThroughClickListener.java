/*
 * On click, applies the rich text editor's strike-through command in NoteActivity.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class StrikeThroughClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    @Override
    public final void onClick(View view) {
        NoteActivity noteActivity = activity;
        Intrinsics.checkNotNullParameter(noteActivity, "this$0");
        RichEditor richEditor = noteActivity.editor;
        // If the activity's editor has not been set yet, checkNotNull throws NullPointerException
        // and no formatting is applied.
        Intrinsics.checkNotNull(richEditor);
        richEditor.setStrikeThrough();
    }

    public StrikeThroughClickListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }
}
