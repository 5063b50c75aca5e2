package app.listeners;

import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import w7.lm;

/**
 * redText starts false, so the first click sets red.
 */
public final class TextColorToggleListener implements View.OnClickListener {
    public boolean redText;
    public final NoteActivity activity;

    public TextColorToggleListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    @Override
    public void onClick(View view) {
        lm.h(view, "view");
        RichEditor richEditor = this.activity.editor;
        lm.e(richEditor);
        // alternate between black and red text
        richEditor.setTextColor(this.redText ? -16777216 : -65536);
        this.redText = !this.redText;
    }
}
