/*
 * Alternates the note editor's text color between red and black on successive clicks. The current
 * choice is kept in a mutable flag on the listener.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class TextColorToggleListener implements View.OnClickListener {
    /**
     * Starts false, so the first click sets red and the second sets black. Each new listener
     * starts over at red.
     */
    public boolean redText;
    public final NoteActivity activity;

    public TextColorToggleListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        RichEditor richEditor = this.activity.editor;
        Intrinsics.checkNotNull(richEditor);
        // alternate between black and red text
        richEditor.setTextColor(this.redText ? Color.BLACK : Color.RED);
        this.redText = !this.redText;
    }
}
