package app.storage;

import layout.AttributeType;
import layout.AttributeValue;

/**
 * Interface for document property lookup.
 */
public interface DocumentLookup {
    /**
     * Returns the value held for the given property name.
     */
    AttributeValue find(AttributeType name);
}
