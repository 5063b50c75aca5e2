/*
 * onMeasure splits the visible children into lines and records in lineStarts, lineHeights and
 * visibleChildCount where each line begins, how tall it is and where the shown children end.
 * onLayout only replays that record, so it relies on a measure pass having run first. Children are
 * measured and placed with their margins, and the layout-params overrides at the end keep them
 * carrying MarginLayoutParams.
 */
package com.smart.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps to a new line when a child does not fit. Only
 * the first maxLines lines are shown; children that would start a later line are left out.
 */
public class FlowLayout extends ViewGroup {
    private int maxLines = Integer.MAX_VALUE;
    /** For each laid-out line, the index of its first child; filled in onMeasure. */
    private final List<Integer> lineStarts = new ArrayList<>();
    /**
     * Tallest child of each line, margins included; after onMeasure it has one entry per
     * lineStarts entry.
     */
    private final List<Integer> lineHeights = new ArrayList<>();
    /**
     * One past the index of the last child placed on a shown line; onLayout hides the children
     * from here on.
     */
    private int visibleChildCount = 0;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width, available is unbounded, so every child stays on the first
        // line.
        int available = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        lineStarts.clear();
        lineHeights.clear();
        visibleChildCount = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the parent's full spec, with no width or height
            // counted as used.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A new line starts for the first child, or when the line already holds something and
            // this child would overflow it; with 100 pixels available and widths 40, 40, 40, the
            // third child wraps because 80 + 40 > 100. A child wider than available still takes a
            // line of its own.
            if (lineStarts.isEmpty() || (lineWidth > 0 && lineWidth + childWidth > available)) {
                if (!lineStarts.isEmpty()) {
                    lineHeights.add(lineHeight);
                    // Closing the last allowed line ends measuring: with maxLines 1 in that
                    // example, the loop breaks at the third child and visibleChildCount stays 2.
                    if (lineStarts.size() >= maxLines) {
                        lineHeight = 0;
                        break;
                    }
                }
                lineStarts.add(i);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            widest = Math.max(widest, lineWidth);
            visibleChildCount = i + 1;
        }
        // Records the height of the still-open last line when the loop ran to the end without
        // breaking.
        if (lineHeights.size() < lineStarts.size()) {
            lineHeights.add(lineHeight);
        }
        int totalHeight = 0;
        for (int h : lineHeights) {
            totalHeight += h;
        }
        // resolveSize fits the wanted size to the spec: AT_MOST caps it and EXACTLY replaces it.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int count = getChildCount();
        for (int line = 0; line < lineStarts.size(); line++) {
            int start = lineStarts.get(line);
            // A line ends where the next one begins; the last line ends at visibleChildCount.
            int end = line + 1 < lineStarts.size() ? lineStarts.get(line + 1) : visibleChildCount;
            int left = getPaddingLeft();
            // The count bound keeps indexes in range if children were removed after measuring.
            for (int i = start; i < end && i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
            }
            // Children sit at the top of their line; the next line starts below this line's
            // tallest child.
            top += lineHeights.get(line);
        }
        // Children past the last shown line take no space.
        for (int i = visibleChildCount; i < count; i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }

    /**
     * The casts in onMeasure and onLayout rely on these overrides giving children
     * MarginLayoutParams.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
