package app.filter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Matrix4f;

/**
 * A 4x4 colour matrix run over a Bitmap's pixels in plain Java, the way RenderScriptFilter's colour
 * filters read their matrices: out[j] = in[0] * m[j] + in[1] * m[4 + j] + in[2] * m[8 + j] + in[3] * m[12 + j],
 * plus the offset, with the channels r, g, b, a in 0..255; results are rounded and clamped.
 */
public final class PixelColorMatrix {
    private final Matrix4f matrix = new Matrix4f();
    private final float[] add = new float[4];

    /** Every colour channel becomes the luminance 0.299 r + 0.587 g + 0.114 b; alpha is kept. */
    public void setGreyscale() {
        matrix.loadIdentity();
        for (int j = 0; j < 3; j++) {
            matrix.set(0, j, 0.299f);
            matrix.set(1, j, 0.587f);
            matrix.set(2, j, 0.114f);
        }
    }

    public void setColorMatrix(Matrix4f m) {
        matrix.load(m);
    }

    /** Offsets added after the matrix, in normalised units (1 is 255). */
    public void setAdd(float r, float g, float b, float a) {
        add[0] = r * 255f;
        add[1] = g * 255f;
        add[2] = b * 255f;
        add[3] = a * 255f;
    }

    /** Writes the filtered pixels of in into out, which has in's size. */
    public void forEach(Bitmap in, Bitmap out) {
        int width = in.getWidth();
        int height = in.getHeight();
        int[] pixels = new int[width * height];
        in.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = matrix.getArray();
        int[] result = new int[4];
        for (int k = 0; k < pixels.length; k++) {
            int c = pixels[k];
            float[] channels = {Color.red(c), Color.green(c), Color.blue(c), Color.alpha(c)};
            for (int j = 0; j < 4; j++) {
                float sum = add[j];
                for (int i = 0; i < 4; i++) {
                    sum += channels[i] * m[i * 4 + j];
                }
                result[j] = clamp(sum);
            }
            pixels[k] = Color.argb(result[3], result[0], result[1], result[2]);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
