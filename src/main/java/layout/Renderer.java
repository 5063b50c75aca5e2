package layout;

/**
 * A finished, self-contained drawing with its attributes (not app.render.Renderer).
 */
public abstract class Renderer extends AttributeMap {
}
