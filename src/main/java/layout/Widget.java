package layout;

/**
 * Something drawn into a container: it records drawing commands in its dimension buffer,
 * including saving and restoring the drawing state and setting a transform.
 */
public abstract class Widget {
    public ContainerParams parent;
    public int index;
    public boolean enabled;
    public boolean visible = true;
    /** The widget this one was copied from, if any. */
    public Widget origin;
    public Dimension dimension = new Dimension();

    public Widget(ContainerParams parent) {
        this.parent = parent;
    }

    /** The layout the widget is drawn in: the parent's current one. */
    public Layout getLayout() {
        return parent.getBaseLayout();
    }

    public abstract Widget copy();

    public abstract StyleSet getStyleSet();

    public boolean isVisible() {
        return visible;
    }

    /** Saves the drawing state. */
    public void resetLayout() {
        dimension.append("q\n");
    }

    /** Restores the drawing state saved last. */
    public void clearConstraints() {
        dimension.append("Q\n");
    }

    /** Applies the transform [a b c d e f] to what is drawn next. */
    public void applyBounds(float a, float b, float c, float d, float e, float f) {
        dimension.append(a + " " + b + " " + c + " " + d + " " + e + " " + f + " cm\n");
    }
}
