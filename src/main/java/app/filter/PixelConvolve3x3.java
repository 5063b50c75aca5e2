package app.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A 3x3 convolution over a Bitmap's pixels in plain Java, for RenderScriptFilter's kernels: the
 * coefficients are in rows, top-left first, and weigh the pixel's neighbours (edges repeat the border
 * pixel); all four channels are convolved, rounded and clamped to 0..255.
 */
public final class PixelConvolve3x3 {
    private Bitmap input;
    private float[] coefficients = new float[9];

    public void setInput(Bitmap in) {
        input = in;
    }

    public void setCoefficients(float[] values) {
        coefficients = values.clone();
    }

    /** Writes the convolved input into out, which has the input's size. */
    public void forEach(Bitmap out) {
        int width = input.getWidth();
        int height = input.getHeight();
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] result = new int[pixels.length];
        float[] sums = new float[4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                java.util.Arrays.fill(sums, 0f);
                for (int dy = -1; dy <= 1; dy++) {
                    int row = Math.max(0, Math.min(height - 1, y + dy)) * width;
                    for (int dx = -1; dx <= 1; dx++) {
                        int c = pixels[row + Math.max(0, Math.min(width - 1, x + dx))];
                        float weight = coefficients[(dy + 1) * 3 + dx + 1];
                        sums[0] += Color.red(c) * weight;
                        sums[1] += Color.green(c) * weight;
                        sums[2] += Color.blue(c) * weight;
                        sums[3] += Color.alpha(c) * weight;
                    }
                }
                result[y * width + x] = Color.argb(PixelColorMatrix.clamp(sums[3]), PixelColorMatrix.clamp(sums[0]),
                        PixelColorMatrix.clamp(sums[1]), PixelColorMatrix.clamp(sums[2]));
            }
        }
        out.setPixels(result, 0, width, 0, 0, width, height);
    }
}
