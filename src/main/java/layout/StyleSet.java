/*
 * Holds seven style attribute maps, each created empty by the constructor, and returns them
 * together from toStyleMap as one map keyed by style type.
 */
package layout;

public final class StyleSet {
    public AttributeMap textStyle;
    public AttributeMap borderStyle;
    public AttributeMap boundsStyle;
    public AttributeMap effectStyle;
    public AttributeMap fontStyle;
    public AttributeMap colorStyle;
    public AttributeMap paddingStyle;

    public StyleSet() {
        this.boundsStyle = new AttributeMap();
        this.paddingStyle = new AttributeMap();
        this.borderStyle = new AttributeMap();
        this.colorStyle = new AttributeMap();
        this.fontStyle = new AttributeMap();
        this.textStyle = new AttributeMap();
        this.effectStyle = new AttributeMap();
    }

    /**
     * Stores the layout in the padding map, not in a map of its own, under the given key and
     * returns that same key.
     */
    public final AttributeType registerKey(AttributeType key, Layout layout) {
        this.paddingStyle.put(key, layout);
        return key;
    }

    /**
     * Every call yields the same seven keys, so ListGroup.mergeStyle can look up its four groups
     * by type in the result.
     */
    public final AttributeMap toStyleMap() {
        AttributeMapBuilder builder = new AttributeMapBuilder();
        builder.put(AttributeType.BOUNDS_STYLE, this.boundsStyle);
        builder.put(AttributeType.PADDING_STYLE, this.paddingStyle);
        builder.put(AttributeType.BORDER_STYLE, this.borderStyle);
        builder.put(AttributeType.COLOR_STYLE, this.colorStyle);
        builder.put(AttributeType.FONT_STYLE, this.fontStyle);
        builder.put(AttributeType.TEXT_STYLE, this.textStyle);
        builder.put(AttributeType.EFFECT_STYLE, this.effectStyle);
        return builder;
    }
}
