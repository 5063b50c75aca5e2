/*
 * The constructor sets up two stroke paints of the same width. setProgress only stores the value
 * and invalidates. onDraw rebuilds the ring's bounds from the current size and padding on each
 * pass, so progress is clamped only when it is drawn.
 */
package com.smart.scanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring: a grey track and a blue arc from the top, clockwise, covering
 * progress / maxProgress of the circle.
 */
public class RoundProgress extends View {
    private final float maxProgress = 100f;
    private float progress = 0f;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is 8 dp converted to pixels, for example 16 px at density 2.
        float strokeWidth = 8f * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#E6E9F0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#2F6BFF"));
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke's outer edge inside the padding. A
        // non-square view gives an ellipse rather than a circle.
        float inset = trackPaint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(oval, 0f, 360f, false, trackPaint);
        // Zero or negative progress draws only the track. Progress above the maximum draws a full
        // circle. For example, 25 gives a sweep of 90, from -90 (twelve o'clock) clockwise to
        // three o'clock.
        if (maxProgress > 0f && progress > 0f) {
            float sweep = 360f * Math.min(progress, maxProgress) / maxProgress;
            canvas.drawArc(oval, -90f, sweep, false, progressPaint);
        }
    }
}
