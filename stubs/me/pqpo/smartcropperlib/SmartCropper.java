// Stand-in for SmartCropper (not served; its edge detector is native): scan finds the document's corners in plain Java on the Bitmap.
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

public final class SmartCropper {
    /** Sum of the channel differences from the border's mean colour above which a pixel belongs to the document. */
    private static final int DOCUMENT_CONTRAST = 96;

    private SmartCropper() {
    }

    /** The real library loads its native edge-detection model here; there is none to load. */
    public static void buildImageDetector(Context context) {
    }

    /**
     * The document's corners (top-left, top-right, bottom-right, bottom-left; right and bottom edges
     * exclusive): the pixels that stand out from the border's mean colour form the document, and its
     * corners are their extremes of x + y and x - y. With no such pixels, the image's own corners.
     */
    public static Point[] scan(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                r += (px[i] >> 16) & 0xff;
                g += (px[i] >> 8) & 0xff;
                b += px[i] & 0xff;
                n++;
            }
        }
        int mr = (int) (r / n), mg = (int) (g / n), mb = (int) (b / n);
        Point tl = null, tr = null, br = null, bl = null;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int diff = Math.abs(((c >> 16) & 0xff) - mr) + Math.abs(((c >> 8) & 0xff) - mg) + Math.abs((c & 0xff) - mb);
            if (diff <= DOCUMENT_CONTRAST) {
                continue;
            }
            int x = i % w, y = i / w;
            if (tl == null || x + y < tl.x + tl.y) {
                tl = new Point(x, y);
            }
            if (br == null || x + y > br.x + br.y - 2) {
                br = new Point(x + 1, y + 1);
            }
            if (tr == null || x - y > tr.x - 1 - tr.y) {
                tr = new Point(x + 1, y);
            }
            if (bl == null || y - x > bl.y - 1 - bl.x) {
                bl = new Point(x, y + 1);
            }
        }
        if (tl == null) {
            return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        }
        return new Point[]{tl, tr, br, bl};
    }
}
