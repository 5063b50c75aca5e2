/*
 * Clips the image to a rounded rectangle that covers the whole view on every draw. The path is
 * rebuilt from the current width and height each time, so size changes need no extra handling.
 */
package com.smart.scanner.document_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class RoundShapeImageView extends AppCompatImageView {
    /**
     * The radius is in pixels and fixed at 18 for every screen density, because nothing scales it.
     */
    public float cornerRadius;
    public Path path;

    public RoundShapeImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
        this.cornerRadius = 18.0f;
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // For a 200×100 view the rectangle is (0, 0, 200, 100), with each corner rounded by 18
        // pixels.
        RectF rectF = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        Path path = this.path;
        float radius = this.cornerRadius;
        Intrinsics.checkNotNull(path);
        // rebuild the clip shape for the current size
        path.reset();
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        Path path2 = this.path;
        Intrinsics.checkNotNull(path2);
        // The clip must be set before super.onDraw, so the image is painted only inside the
        // rounded shape.
        canvas.clipPath(path2);
        super.onDraw(canvas);
    }
}
