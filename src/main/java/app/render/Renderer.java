/*
 * Contract for renderers: lifecycle calls, draw mode, transform matrix and viewport setters, and
 * createCopy for another instance.
 */
package app.render;

public interface Renderer {
   void onDestroy();

   void onPause();

   void onResume();

   void setDrawMode(int mode);

   void setTransformMatrix(float[] matrix);

   void setViewport(int width, int height);

   Renderer createCopy();
}
