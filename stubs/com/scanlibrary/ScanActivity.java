// Stand-in for the OpenCV scan library's ScanActivity (not served; its filters are native): the three filters work on the Bitmap in plain Java.
package com.scanlibrary;

import android.graphics.Bitmap;

/**
 * In the library this is an Activity whose filters are native instance methods; here it is a plain
 * class with static Java filters, so callers need no instance.
 */
public class ScanActivity {

    /** Contrast stretch, as the library's "magic colour": each channel becomes 1.9 * c - 80, clamped. */
    public static Bitmap getMagicColorBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int a = c >>> 24;
            int r = clamp(Math.round(1.9f * ((c >> 16) & 0xff) - 80f));
            int g = clamp(Math.round(1.9f * ((c >> 8) & 0xff) - 80f));
            int b = clamp(Math.round(1.9f * (c & 0xff) - 80f));
            px[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Luminance (0.299 R + 0.587 G + 0.114 B) in all three channels. */
    public static Bitmap getGrayBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int y = luma(px[i]);
            px[i] = (px[i] & 0xff000000) | (y << 16) | (y << 8) | y;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Black and white: luminance thresholded at the Otsu level of the image. */
    public static Bitmap getBWBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] hist = new int[256];
        int[] lum = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            lum[i] = luma(px[i]);
            hist[lum[i]]++;
        }
        int threshold = otsu(hist, px.length);
        for (int i = 0; i < px.length; i++) {
            int v = lum[i] > threshold ? 255 : 0;
            px[i] = (px[i] & 0xff000000) | (v << 16) | (v << 8) | v;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int luma(int c) {
        return clamp(Math.round(0.299f * ((c >> 16) & 0xff) + 0.587f * ((c >> 8) & 0xff) + 0.114f * (c & 0xff)));
    }

    private static int otsu(int[] hist, int total) {
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (long) i * hist[i];
        }
        long sumB = 0;
        int wB = 0;
        double best = -1;
        int threshold = 127;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) {
                continue;
            }
            int wF = total - wB;
            if (wF == 0) {
                break;
            }
            sumB += (long) t * hist[t];
            double mB = (double) sumB / wB;
            double mF = (double) (sum - sumB) / wF;
            double between = (double) wB * wF * (mB - mF) * (mB - mF);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
