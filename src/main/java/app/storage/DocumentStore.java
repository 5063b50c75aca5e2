package app.storage;

import java.util.HashMap;

import ids.DocumentId;
import layout.AttributeType;
import layout.AttributeValue;

/**
 * Property store for one document. Names are AttributeType and values are AttributeValue.
 * getEntries returns these pairs as a HashMap.
 */
public interface DocumentStore {
   /**
    * Adds a property value to the document.
    *
    * @param name Name of the property
    * @param value Value of the property
    */
    void put(AttributeType name, AttributeValue value);

   /**
    * Removes a property value from the document.
    *
    * @param name Name of the property
    */
    void remove(AttributeType name);

   /**
    * Returns the value stored under the given name.
    *
    * @param name Name of the property
    * @return Value of the property
    */
    AttributeValue get(AttributeType name);

   /**
    * Returns the document id.
    *
    * @return Id of the document
    */
    DocumentId getId();

   /**
    * Returns the document.
    *
    * @return The document
    */
    AttributeType getDocument();

   /**
    * Returns whether the document has changes.
    *
    * @return true if changed else false
    */
    boolean hasChanges();

   /**
    * Returns the document properties.
    *
    * @return All entries of the document
    */
    HashMap<AttributeType, AttributeValue> getEntries();
}
