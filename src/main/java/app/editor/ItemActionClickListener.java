/*
 * On click, reads the GroupAdapter entry at the captured position and opens it through the
 * activity's onDocumentReady, along with its name and date.
 */
package app.editor;

import android.view.View;

import com.smart.scanner.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemActionClickListener implements View.OnClickListener {
    public final GroupAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        GroupAdapter owner = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        BaseActivity activity = owner.activity;
        Object obj = owner.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "arrayList[i]");
        // This cast requires every entry of owner.items to be a PageItem2.
        model.PageItem2 pageItem2 = (model.PageItem2) obj;
        // The entry's name is used as the file path.
        String filePath = owner.items.get(position).name;
        // A null name throws here, before onDocumentReady is called.
        Intrinsics.checkNotNull(filePath);
        activity.onDocumentReady(pageItem2, filePath, owner.items.get(position).date);
    }

    public ItemActionClickListener(GroupAdapter groupAdapter, int i) {
        this.owner = groupAdapter;
        this.position = i;
    }
}
