/*
 * Extends Renderer with a step call, advance, and a current opacity value.
 */
package app.render;

public interface AnimatedRenderer extends Renderer {
   void advance();

   float getOpacity();
}
