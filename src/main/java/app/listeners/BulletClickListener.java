/*
 * Turns on bullet formatting in the note screen's rich editor by calling setBullets on the editor
 * field of the NoteActivity given at construction.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class BulletClickListener implements View.OnClickListener {
    public final NoteActivity noteActivity;

    public BulletClickListener(NoteActivity noteActivity) {
        this.noteActivity = noteActivity;
    }


    @Override
    public final void onClick(View view) {
        NoteActivity noteActivity = this.noteActivity;
        Intrinsics.checkNotNullParameter(noteActivity, "this$0");
        RichEditor richEditor = noteActivity.editor;
        // checkNotNull throws if the activity has not yet set its editor field, so a click before
        // then fails.
        Intrinsics.checkNotNull(richEditor);
        richEditor.setBullets();
    }
}
