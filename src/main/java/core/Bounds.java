/*
 * Mutable rectangle of four float edges; both constructors take them in the order left, bottom,
 * right, top, and one copies another Bounds.
 */
package core;

/**
 * A rectangle by its edges.
 */
public class Bounds {
    public float left;
    public float bottom;
    public float right;
    public float top;

    public Bounds(float left, float bottom, float right, float top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }

    public Bounds(Bounds other) {
        this(other.left, other.bottom, other.right, other.top);
    }
}
