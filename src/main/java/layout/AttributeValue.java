package layout;

/**
 * A value stored in an attribute map. A shared value is a reference to a value held elsewhere.
 */
public abstract class AttributeValue {

    public boolean isShared() {
        return false;
    }
}
