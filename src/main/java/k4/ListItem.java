package k4;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A leaf row of the junk-clean lists (BaseRecyclerViewAdapterHelper node without children): the
 * base of model.CleanAppItem, the element type the scan listeners receive.
 */
public abstract class ListItem extends BaseNode {
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
