package layout;

import core.Bounds;

/**
 * A group of containers placed on a page, described by an attribute map. Once finalized it is
 * written as the value its reference points to.
 */
public abstract class LayoutGroupBase extends AttributeMap {
    public final ContainerParams params;
    public Bounds bounds;
    public boolean resizable;
    public boolean wrapped;
    public AttributeType groupType;
    public boolean finalized;
    /** The containers drawn for the group; null when it has none. */
    public Iterable<WidgetContainer> members;
    private Layout reference;

    public LayoutGroupBase(ContainerParams params, Bounds bounds) {
        this.params = params;
        this.bounds = bounds;
    }

    public void set(AttributeType key, AttributeValue value) {
        put(key, value);
    }

    /** The group's reference, made on first request and pointing at the group. */
    public Layout toValue() {
        if (reference == null) {
            reference = params.createLayout();
            reference.target = this;
        }
        return reference;
    }

    /** Marks the group as written. */
    public void finalizeGroup() {
        finalized = true;
    }
}
