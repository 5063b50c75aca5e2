package app.render;

/**
 * Keeps the drawing setup a renderer is given (draw mode, transform matrix, viewport). It holds
 * no resources, so resuming and destroying have nothing to do. A copy is a new renderer of the
 * same class with the same setup.
 */
public abstract class RendererBase implements Renderer {
    private int drawMode;
    private float[] transformMatrix;
    private int viewportWidth;
    private int viewportHeight;

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setDrawMode(int mode) {
        this.drawMode = mode;
    }

    @Override
    public void setTransformMatrix(float[] matrix) {
        this.transformMatrix = matrix;
    }

    @Override
    public void setViewport(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
    }

    @Override
    public Renderer createCopy() {
        RendererBase copy;
        try {
            copy = getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Renderers need a public no-argument constructor", e);
        }
        copy.drawMode = drawMode;
        copy.transformMatrix = transformMatrix != null ? transformMatrix.clone() : null;
        copy.viewportWidth = viewportWidth;
        copy.viewportHeight = viewportHeight;
        return copy;
    }
}
