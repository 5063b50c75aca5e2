/*
 * Keeps values in insertion order; copying makes a new list of the same elements, so later adds
 * stay separate.
 */
package layout;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of values.
 */
public class Margin extends AttributeValue {
    public final List<AttributeValue> items;

    public Margin() {
        this.items = new ArrayList<>();
    }

    public Margin(Margin other) {
        this.items = new ArrayList<>(other.items);
    }

    public void add(AttributeValue value) {
        items.add(value);
    }
}
