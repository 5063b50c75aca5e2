/*
 * Node provider that draws rows of node type 1 from the item_clean_app layout, filling the icon,
 * name and size text from a CleanAppItem. OptimizeMultiProvider maps CleanAppItem nodes to type 1,
 * which routes them here.
 */
package app.editor;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tiny.cam.pdf.scanner.R;

import model.CleanAppItem;
import kotlin.jvm.internal.Intrinsics;

public final class CleanAppProvider extends BaseNodeProvider {
    public final int itemType = 1;

    @Override
    public final void convert(BaseViewHolder baseViewHolder, BaseNode listItem) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(listItem, "data");
        // The cast expects each node routed to this provider to be a CleanAppItem.
        CleanAppItem cleanAppItem = (CleanAppItem) listItem;
        baseViewHolder.setImageDrawable(R.id.app_icon, cleanAppItem.icon);
        baseViewHolder.setText(R.id.app_name, cleanAppItem.name);
        baseViewHolder.setText(R.id.app_garbage_size, cleanAppItem.sizeText);
    }

    @Override
    public final int getItemViewType() {
        return this.itemType;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_clean_app;
    }

    /**
     * Child clicks are left as a no-op.
     */
    @Override
    public final void onChildClick(BaseViewHolder baseViewHolder, View view, BaseNode obj, int i) {
    }
}
