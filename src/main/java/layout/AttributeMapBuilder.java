package layout;

/**
 * An attribute map that is filled name by name with style maps.
 */
public class AttributeMapBuilder extends AttributeMap {

    public void put(AttributeType key, AttributeMap map) {
        super.put(key, map);
    }
}
