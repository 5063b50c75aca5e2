/*
 * Click listener that sets heading level 6 in the RichEditor held by the NoteActivity.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class Heading6Listener implements View.OnClickListener {

    public Heading6Listener(NoteActivity activity) {
        this.activity = activity;
    }

    public final NoteActivity activity;

    @Override
    public final void onClick(View view) {

        NoteActivity noteActivity = this.activity;
        Intrinsics.checkNotNullParameter(noteActivity, "this$0");
        RichEditor richEditor = noteActivity.editor;
        // The editor field is read at click time, so it must be set by then or the check fails
        // before any formatting.
        Intrinsics.checkNotNull(richEditor);
        richEditor.setHeading(6);
    }
}
