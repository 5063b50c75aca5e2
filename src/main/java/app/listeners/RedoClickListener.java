/*
 * Click listener that asks the note editor of its NoteActivity to redo the last undone edit; it
 * throws if that editor field is still null.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

/**
 * NoteActivity 编辑器“重做”按钮的点击监听。
 */
public final class RedoClickListener implements View.OnClickListener {
    /**
     * The editor is read from this activity on each click, not at construction.
     */
    public final NoteActivity activity;

    public RedoClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NoteActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RichEditor richEditor = activity.editor;
        Intrinsics.checkNotNull(richEditor);
        richEditor.redo();
    }
}
