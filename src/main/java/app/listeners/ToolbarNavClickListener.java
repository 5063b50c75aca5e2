/*
 * Click handler shared by two screens and chosen by mode: mode 0 sets the note editor's selection
 * to heading level 2, and any other mode leaves the subscribe screen for MainActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.MainActivity;
import com.smart.scanner.activity.NoteActivity;
import com.smart.scanner.activity.SubscribeActivity;

import jp.wasabeef.richeditor.RichEditor;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarNavClickListener
implements View.OnClickListener {
    public final BaseActivity activity;
    public final int mode;

    public ToolbarNavClickListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Listed first but taken for every mode except 0; the activity must be a
            // SubscribeActivity, or the cast throws.
            default: {
                SubscribeActivity subscribeActivity = (SubscribeActivity)this.activity;
                int n = SubscribeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(subscribeActivity, "this$0");
                Intent intent = new Intent(subscribeActivity, MainActivity.class);
                subscribeActivity.startActivity(intent);
                // Finishing after starting MainActivity removes the subscribe screen from the back
                // stack.
                subscribeActivity.finish();
                break;
            }
            case 0: {
                NoteActivity noteActivity = (NoteActivity)this.activity;
                int n = NoteActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(noteActivity, "this$0");
                RichEditor editor = noteActivity.editor;
                Intrinsics.checkNotNull(editor);
                // Throws NullPointerException when the editor is null; case 0 needs no break
                // because it is the last case.
                editor.setHeading(2);
            }
        }
    }
}
