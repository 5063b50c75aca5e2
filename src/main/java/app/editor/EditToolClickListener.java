/*
 * Passes the tool type at a fixed position in the edit-tools list to the adapter's tool-selected
 * listener when clicked.
 */
package app.editor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class EditToolClickListener implements View.OnClickListener {
    public final EditToolsAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        EditToolsAdapter editToolsAdapter = this.owner;
        int i = this.position;
        Intrinsics.checkNotNullParameter(editToolsAdapter, "this$0");
        // The position is the one captured at construction, so the lookup uses the list entry that
        // is at that index at click time.
        editToolsAdapter.getToolSelectedListener().selectTool(editToolsAdapter.getTools().get(i).getToolType());
    }

    public EditToolClickListener(EditToolsAdapter editToolsAdapter, int i) {
        this.owner = editToolsAdapter;
        this.position = i;
    }
}
