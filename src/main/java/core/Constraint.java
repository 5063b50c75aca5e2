package core;

/**
 * A picture placed in a layout item: limit is its height; locked means it is always scaled to
 * fit the item's height.
 */
public class Constraint {
    public boolean locked;
    public float limit;
}
