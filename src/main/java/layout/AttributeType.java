package layout;

/**
 * Names of the entries of the layout's attribute maps.
 */
public enum AttributeType {
    /** The seven style maps of a StyleSet, in its order. */
    BOUNDS_STYLE,
    PADDING_STYLE,
    BORDER_STYLE,
    COLOR_STYLE,
    FONT_STYLE,
    TEXT_STYLE,
    EFFECT_STYLE,
    /** Group type of a list group. */
    LIST_GROUP,
    /** A group's enclosing group. */
    NESTED_GROUP,
    /** A group's child groups. */
    CHILDREN,
    /** The styles merged from a group's members. */
    MERGED_STYLE,
    /** Role of a widget container. */
    CONTAINER,
    /** Role of a widget line. */
    LINE
}
