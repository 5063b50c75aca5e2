/*
 * Builds a list-type layout group and, once it is finalized, writes its nested group, its children
 * and one style map merged from all members into the group's own attributes. mergeStyle does the
 * merging: finalizeGroup passes it each member's style map in turn, so later members add to or
 * override what earlier ones put into the shared result map.
 */
package layout;

import java.util.ArrayList;
import java.util.Objects;

public final class ListGroup extends LayoutGroupBase
{
    public ArrayList<ListGroup> children;
    public ListGroup nestedGroup;
    /**
     * Only these four style groups are merged; font, text and effect maps in a member's style map
     * are ignored.
     */
    public static AttributeType[] keys = new AttributeType[]{
            AttributeType.BOUNDS_STYLE, AttributeType.PADDING_STYLE,
            AttributeType.BORDER_STYLE, AttributeType.COLOR_STYLE};

    public static void mergeStyle(AttributeMap dst, AttributeMap src) {
        for (int i = 0; i < keys.length; i++) {
            AttributeType key = keys[i];
            AttributeMap srcMap = src.getMap(key);
            if (srcMap == null) {
                continue;
            }
            AttributeValue value = dst.lookup(key);
            if (value == null) {
                value = null;
            } else if (!value.isShared()) {
                if (dst.context != null) {
                    Objects.requireNonNull(dst.context.table);
                }
            } else {
                // shared values are copied before being merged into
                value = ValueUtil.copy(value);
            }
            // The existing entry is treated as an attribute map, and a null lookup falls through
            // to a fresh map, so the first source for a key starts from empty.
            AttributeMap dstMap = (AttributeMap) value;
            if (dstMap == null) {
                dstMap = new AttributeMap();
            }
            dstMap.mergeFrom(srcMap);
            dst.put(key, dstMap);
        }
    }

    public ListGroup(ContainerParams params) {
        super(params, null);
        this.resizable = true;
        this.wrapped = false;
        this.groupType = AttributeType.LIST_GROUP;
    }

    @Override
    public final void finalizeGroup() {
        this.finalized = true;
        if (this.nestedGroup != null) {
            set(AttributeType.NESTED_GROUP, this.nestedGroup.toValue());
        }
        if (this.children != null) {
            Margin entry = new Margin();
            for (int i = 0; i < this.children.size(); i++) {
                entry.add(this.children.get(i).toValue());
            }
            set(AttributeType.CHILDREN, entry);
        }
        // The nested group and children are written even when there are no members; only the
        // merged style is skipped.
        if (this.members == null) {
            return;
        }
        AttributeMap merged = new AttributeMap();
        for (WidgetContainer member : this.members) {
            ListGroup.mergeStyle(merged, (AttributeMap) member.buildStyleMap());
        }
        set(AttributeType.MERGED_STYLE, merged);
    }
}
