/*
 * On click, passes the name of the GroupAdapter entry at the captured position to the activity's
 * onFileSaved.
 */
package app.editor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    public final GroupAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        GroupAdapter owner = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The position is fixed at construction, so the entry used is whichever sits at that index
        // at click time.
        owner.activity.onFileSaved(owner.items.get(position).name);
    }

    public PositionClickListener(GroupAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
