package layout;

/**
 * A shared value: a reference to a value that may be filled in later.
 */
public class Layout extends AttributeValue {
    public AttributeValue target;

    public Layout(AttributeValue target) {
        this.target = target;
    }

    @Override
    public boolean isShared() {
        return true;
    }
}
