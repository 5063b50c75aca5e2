// Stand-in for the sticker library's StickerView (com.xiaopo.flying.sticker, not served): holds stickers over its child views; a tap selects one, a double tap is reported, a drag moves it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers move only by one-finger drags here. The library also zooms and rotates them and offers
 * delete, flip and zoom icons, so this stub never calls onStickerDeleted, onStickerZoomFinished or
 * onStickerFlipped.
 */
public class StickerView extends FrameLayout {

    /** Told what happens to the stickers. */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final int touchSlop;
    private OnStickerOperationListener listener;
    /**
     * Nothing here sets locked, so it stays false; the library has setLocked.
     */
    private boolean locked;
    private Sticker handlingSticker;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragged;
    private Sticker lastClicked;
    private long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Centres the sticker in the view, puts it on top of the others and selects it. */
    public StickerView addSticker(Sticker sticker) {
        // The sticker is centred but not scaled to fit the view as the library does.
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /** Makes the sticker the one that touches act on. */
    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
    }

    /** The stickers in drawing order: the last one is drawn on top. */
    public List<Sticker> getStickers() {
        return stickers;
    }

    /** While locked, touches pass through and the stickers stay where they are. */
    public boolean isLocked() {
        return locked;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // No border or control icons are drawn around the selected sticker, unlike the library.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handlingSticker = findSticker(x, y);
                if (handlingSticker == null) {
                    return false;
                }
                downX = lastX = x;
                downY = lastY = y;
                dragged = false;
                if (listener != null) {
                    listener.onStickerTouchedDown(handlingSticker);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker != null) {
                    if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                        dragged = true;
                    }
                    handlingSticker.getMatrix().postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (handlingSticker != null && listener != null) {
                    if (dragged) {
                        listener.onStickerDragFinished(handlingSticker);
                    } else if (handlingSticker == lastClicked
                            && event.getEventTime() - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        lastClicked = null;
                        listener.onStickerDoubleTapped(handlingSticker);
                    } else {
                        lastClicked = handlingSticker;
                        lastClickTime = event.getEventTime();
                        listener.onStickerClicked(handlingSticker);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The topmost sticker under the point, or null. */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
