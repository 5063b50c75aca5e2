package layout;

import java.util.HashMap;
import java.util.Map;

/**
 * Attribute values by name; itself a value, so maps nest.
 */
public class AttributeMap extends AttributeValue {

    /** Where a map read from an existing document came from: that document's table of values. */
    public static final class Context {
        public Map<Layout, AttributeValue> table;
    }

    public final Map<AttributeType, AttributeValue> values = new HashMap<>();
    /** Null for maps built here. */
    public Context context;

    public void put(AttributeType key, AttributeValue value) {
        values.put(key, value);
    }

    public AttributeValue lookup(AttributeType key) {
        return values.get(key);
    }

    /** The value under key when it is a map (shared values resolved), else null. */
    public AttributeMap getMap(AttributeType key) {
        AttributeValue value = ValueUtil.copy(values.get(key));
        return value instanceof AttributeMap ? (AttributeMap) value : null;
    }

    /** Adds the other map's entries whose names this map does not have yet. */
    public void mergeFrom(AttributeMap other) {
        for (Map.Entry<AttributeType, AttributeValue> entry : other.values.entrySet()) {
            values.putIfAbsent(entry.getKey(), entry.getValue());
        }
    }
}
