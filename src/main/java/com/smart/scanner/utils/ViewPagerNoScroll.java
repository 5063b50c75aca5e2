/*
 * ViewPager whose swiping can be switched off. Because scrollEnabled starts false, paging by touch
 * stays disabled until setScroll(true) is called.
 */
package com.smart.scanner.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerNoScroll extends ViewPager {
    public boolean scrollEnabled;

    public ViewPagerNoScroll(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When disabled, the pager never intercepts, so child views still receive their own
        // touches.
        if (this.scrollEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.scrollEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        // When disabled, the event is consumed without moving the pager, so it is not passed to
        // the parent.
        return true;
    }

    /**
     * The new value takes effect from the next touch event.
     */
    public void setScroll(boolean scroll) {
        this.scrollEnabled = scroll;
    }
}
