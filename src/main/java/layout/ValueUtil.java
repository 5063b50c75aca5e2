package layout;

/**
 * Resolving shared values.
 */
public final class ValueUtil {
    private ValueUtil() {
    }

    /** The value a shared value refers to; any other value is returned as it is (nothing is copied). */
    public static AttributeValue copy(AttributeValue value) {
        while (value instanceof Layout) {
            value = ((Layout) value).target;
        }
        return value;
    }
}
