// Stand-in for SmartCropper's CropImageView (not served): an ImageView that keeps four crop points (found by SmartCropper.scan) and crops the shown Bitmap in plain Java (perspective warp).
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.pqpo.smartcropperlib.SmartCropper;

/**
 * Unlike the library's CropImageView, this stub handles no touch events, so the user cannot drag
 * the crop points; they change only through setImageToCrop and setFullImgCrop.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    /** Corners in bitmap coordinates: top-left, top-right, bottom-right, bottom-left. */
    private Point[] cropPoints;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.parseColor("#3F51B5"));
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /** Shows the bitmap and starts with the document's corners that SmartCropper finds on it selected. */
    public void setImageToCrop(Bitmap bmp) {
        bitmap = bmp;
        setImageBitmap(bmp);
        cropPoints = bmp == null ? null : SmartCropper.scan(bmp);
        invalidate();
    }

    public void setFullImgCrop() {
        if (bitmap == null) {
            cropPoints = null;
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            cropPoints = new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        }
        invalidate();
    }

    /** True when four points form a convex quadrilateral in clockwise or counter-clockwise order. */
    public boolean canRightCrop() {
        if (bitmap == null || cropPoints == null || cropPoints.length != 4) {
            return false;
        }
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = cropPoints[i];
            Point b = cropPoints[(i + 1) % 4];
            Point c = cropPoints[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            if (cross == 0) {
                return false;
            }
            int s = cross > 0 ? 1 : -1;
            if (sign == 0) {
                sign = s;
            } else if (s != sign) {
                return false;
            }
        }
        return true;
    }

    /** Warps the selected quadrilateral of the shown bitmap (a filtered one, too) onto a rectangle; null when nothing can be cropped. */
    public Bitmap crop() {
        if (!canRightCrop()) {
            return null;
        }
        Bitmap shown = getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : bitmap;
        Point tl = cropPoints[0], tr = cropPoints[1], br = cropPoints[2], bl = cropPoints[3];
        int outW = (int) Math.round(Math.max(dist(tl, tr), dist(bl, br)));
        int outH = (int) Math.round(Math.max(dist(tl, bl), dist(tr, br)));
        double[] h = homography(outW, outH, tl, tr, br, bl);
        int srcW = shown.getWidth();
        int srcH = shown.getHeight();
        int[] src = new int[srcW * srcH];
        shown.getPixels(src, 0, srcW, 0, 0, srcW, srcH);
        int[] out = new int[outW * outH];
        for (int y = 0; y < outH; y++) {
            for (int x = 0; x < outW; x++) {
                double d = h[6] * x + h[7] * y + 1.0;
                int sx = (int) Math.round((h[0] * x + h[1] * y + h[2]) / d);
                int sy = (int) Math.round((h[3] * x + h[4] * y + h[5]) / d);
                sx = Math.max(0, Math.min(srcW - 1, sx));
                sy = Math.max(0, Math.min(srcH - 1, sy));
                out[y * outW + x] = src[sy * srcW + sx];
            }
        }
        return Bitmap.createBitmap(out, outW, outH, Bitmap.Config.ARGB_8888);
    }

    private static double dist(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Solves the 8 coefficients mapping the output rectangle corners onto the four source points. */
    private static double[] homography(int w, int h, Point tl, Point tr, Point br, Point bl) {
        double[][] from = {{0, 0}, {w, 0}, {w, h}, {0, h}};
        Point[] to = {tl, tr, br, bl};
        double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            double x = from[i][0], y = from[i][1], u = to[i].x, v = to[i].y;
            a[2 * i] = new double[]{x, y, 1, 0, 0, 0, -x * u, -y * u, u};
            a[2 * i + 1] = new double[]{0, 0, 0, x, y, 1, -x * v, -y * v, v};
        }
        for (int col = 0; col < 8; col++) {
            int pivot = col;
            for (int r = col + 1; r < 8; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            double[] tmp = a[col];
            a[col] = a[pivot];
            a[pivot] = tmp;
            double p = a[col][col];
            if (p == 0) {
                continue;
            }
            for (int c = col; c < 9; c++) {
                a[col][c] /= p;
            }
            for (int r = 0; r < 8; r++) {
                if (r != col && a[r][col] != 0) {
                    double f = a[r][col];
                    for (int c = col; c < 9; c++) {
                        a[r][c] -= f * a[col][c];
                    }
                }
            }
        }
        double[] out = new double[8];
        for (int i = 0; i < 8; i++) {
            out[i] = a[i][8];
        }
        return out;
    }

    /**
     * This draws only the four edges of the selection, while the library's view also draws the
     * corner handles and shades the area outside the selection.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null || cropPoints.length != 4) {
            return;
        }
        Matrix m = getImageMatrix();
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) {
            pts[2 * i] = cropPoints[i].x;
            pts[2 * i + 1] = cropPoints[i].y;
        }
        m.mapPoints(pts);
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(pts[2 * i], pts[2 * i + 1], pts[2 * j], pts[2 * j + 1], linePaint);
        }
        canvas.restoreToCount(save);
    }
}
