package app.editor;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The node adapter of the junk-clean list: BaseRecyclerViewAdapterHelper's BaseNodeAdapter, plus a
 * public flattening of a node tree into adapter rows, which the clean-up screen and its group row
 * provider use to show and to expand or collapse groups.
 */
public abstract class ExpandableAdapter extends BaseNodeAdapter {

    /** Row types whose provider spans the whole row (see addProvider). */
    public final Set<Integer> expandableTypes = new HashSet<>();

    /**
     * The form of the Kotlin constructor with default arguments: nodeList is used as the data;
     * defaultsMask and marker carry no value.
     */
    public ExpandableAdapter(List<BaseNode> nodeList, int defaultsMask, Object marker) {
        super(nodeList);
    }

    /**
     * Registers a row provider: a full-width node provider if its row type is in expandableTypes,
     * otherwise a plain node provider.
     */
    public final void addProvider(BaseNodeProvider provider) {
        if (expandableTypes.contains(provider.getItemViewType())) {
            addFullSpanNodeProvider(provider);
        } else {
            addNodeProvider(provider);
        }
    }

    /**
     * Flattens nodes into rows: each node, then (for expand nodes only when expanded, or when
     * isExpanded is true) its children, recursively. A non-null isExpanded is also written to
     * every expand node met.
     */
    public final List<BaseNode> buildItems(Collection<? extends BaseNode> list, Boolean isExpanded) {
        List<BaseNode> rows = new ArrayList<>();
        for (BaseNode node : list) {
            rows.add(node);
            if (node instanceof BaseExpandNode) {
                BaseExpandNode expandNode = (BaseExpandNode) node;
                if (Boolean.TRUE.equals(isExpanded) || expandNode.isExpanded()) {
                    List<BaseNode> children = node.getChildNode();
                    if (children != null && !children.isEmpty()) {
                        rows.addAll(buildItems(children, isExpanded));
                    }
                }
                if (isExpanded != null) {
                    expandNode.setExpanded(isExpanded);
                }
            } else {
                List<BaseNode> children = node.getChildNode();
                if (children != null && !children.isEmpty()) {
                    rows.addAll(buildItems(children, isExpanded));
                }
            }
        }
        return rows;
    }
}
