/*
 * Multi-type node adapter for the clean-up screen. It registers two providers: one for clean-up
 * entries, node type 0, which is also added to expandableTypes, and one for cleanable apps, type
 * 1. getItemType decides which provider draws each node from the node's class.
 */
package app.editor;

import android.content.Context;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

import model.CleanAppItem;
import model.CleanUpItem;
import kotlin.jvm.internal.Intrinsics;

public final class OptimizeMultiProvider extends ExpandableAdapter {
    public final int unknownType;
    public final int adType;

    public OptimizeMultiProvider(Context mContext) {
        super(null, 1, null);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.unknownType = -1;
        // Type 1 matches CleanAppProvider.itemType, which is how app nodes reach that provider.
        this.adType = 1;
        CleanUpChildAdapter cleanUpChildAdapter = new CleanUpChildAdapter(mContext);
        CleanAppProvider cleanAppProvider = new CleanAppProvider();
        this.expandableTypes.add(0);
        addProvider(cleanUpChildAdapter);
        addProvider(cleanAppProvider);
    }

    @Override
    public final int getItemType(List<? extends BaseNode> list, int i) {
        Intrinsics.checkNotNullParameter(list, "data");
        BaseNode listItem = list.get(i);
        if (listItem instanceof CleanUpItem) {
            return 0;
        }
        // Nodes that are neither a CleanUpItem nor a CleanAppItem get -1, which no provider
        // registered here handles.
        return listItem instanceof CleanAppItem ? this.adType : this.unknownType;
    }
}
