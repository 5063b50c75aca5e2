/*
 * Sets heading level 4 on the note activity's editor when clicked, whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.NoteActivity;

/** Applies heading level 4 to the note editor. */
public final class Headline4ClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public Headline4ClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; only the constructor's activity counts.
        activity.editor.setHeading(4);
    }
}
