/*
 * Extends AnimatedRenderer with a speed value and a reset call.
 */
package app.render;

public interface SpeedRenderer extends AnimatedRenderer {
   float getSpeed();

   void reset();
}
