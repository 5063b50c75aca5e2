package layout;

/**
 * What containers are made in: the attributes every new container starts with, and the layout
 * references they use.
 */
public class ContainerParams {
    public final AttributeMap attributes = new AttributeMap();
    /** Layout of the page being built; used by containers that have none of their own. */
    public Layout baseLayout;

    /** A new, not yet filled layout reference. */
    public Layout createLayout() {
        return new Layout(null);
    }

    public Layout getBaseLayout() {
        return baseLayout;
    }
}
