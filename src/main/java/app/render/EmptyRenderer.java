/*
 * Subclass of RendererBase whose onPause override does nothing.
 */
package app.render;

public final class EmptyRenderer extends RendererBase {
   @Override
   public final void onPause() {
   }
}
