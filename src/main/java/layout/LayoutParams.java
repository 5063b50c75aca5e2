package layout;

/**
 * How a container's content is composed with what lies below it.
 */
public class LayoutParams extends AttributeMap {
}
