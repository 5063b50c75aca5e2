/*
 * Switches the document editor between its tools panel and a text or image panel as stickers are
 * clicked or deleted. A click on a text or image sticker hides the tools panel and icon and slides
 * the matching panel up, and a delete slides that panel down and brings the tools back. View
 * fields are read and written through the activity given at construction. The slide animations run
 * on the static DocumentEditorActivity.instance, and the null check throws if that static is not
 * set.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.smart.scanner.activity.DocumentEditorActivity;
import com.xiaopo.flying.sticker.StickerView;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes sticker events from the sticker view to the editor screen's panels; only onStickerClicked,
 * onStickerDeleted and onStickerDoubleTapped change state, the other callbacks only log.
 */
public final class StickerEventListener implements StickerView.OnStickerOperationListener {
    public final DocumentEditorActivity activity;

    public StickerEventListener(DocumentEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * A sticker that is neither a TextSticker nor a DrawableSticker skips both panel branches but
     * is still moved in the list below.
     */
    @Override
    public final void onStickerClicked(Sticker sticker) {
        Sticker it = sticker;
        Log.d(DocumentEditorActivity.TAG, "onStickerClicked");
        DocumentEditorActivity instanceRef;


        if (it instanceof TextSticker) {
            // The panel is slid up only when it is GONE; if it is already VISIBLE or INVISIBLE,
            // neither the panel nor the tools change.
            if (activity.textPanel.getVisibility() == View.GONE) {
                activity.toolsPanel.setVisibility(View.INVISIBLE);
                activity.toolsIcon.setVisibility(View.INVISIBLE);


                instanceRef = DocumentEditorActivity.instance;
                Intrinsics.checkNotNull(instanceRef);
                instanceRef.slideUpAnimation(DocumentEditorActivity.instance.textPanel);


            }
        } else if (it instanceof DrawableSticker) {

            // The index is taken from the sticker's index before the sticker is passed to the
            // view and the view is redrawn.
            activity.selectedIndex = ((DrawableSticker) it).index;

            // The clicked sticker becomes the view's handling sticker, and invalidate asks the
            // view to redraw with it.
            activity.stickerView.setHandlingSticker(it);
            activity.stickerView.invalidate();

            if (activity.imagePanel.getVisibility() == View.GONE) {
                activity.toolsPanel.setVisibility(View.INVISIBLE);
                activity.toolsIcon.setVisibility(View.INVISIBLE);

                instanceRef = DocumentEditorActivity.instance;
                Intrinsics.checkNotNull(instanceRef);
                instanceRef.slideUpAnimation(DocumentEditorActivity.instance.imagePanel);

            }
        }



        // Move the clicked sticker to the end of the sticker list
        if (activity.stickerView.isLocked() != true) {
            // Removing before adding keeps the sticker from being listed twice.
            activity.stickerView.getStickers().remove(it);
            activity.stickerView.getStickers().add(it);
        }
    }

    /**
     * Each branch acts only when its panel is currently VISIBLE; otherwise it returns early and
     * the tools panel and icon keep their current state.
     */
    @Override
    public final void onStickerDeleted(Sticker sticker) {
        DocumentEditorActivity instanceRef;
        LinearLayout panelRef;

        Intrinsics.checkNotNullParameter(sticker, "sticker");
        Log.d(DocumentEditorActivity.TAG, "onStickerDeleted");

        if (sticker instanceof DrawableSticker) {
            if(activity.imagePanel.getVisibility()!= View.VISIBLE){
                return;
            }
            // An image delete also hides the overlay, bottom bar and side bar, which the text path
            // leaves as they are.
            activity.overlayView.setVisibility(View.GONE);
            activity.bottomBar.setVisibility(View.GONE);
            activity.sideBar.setVisibility(View.GONE);
            activity.toolsPanel.setVisibility(View.VISIBLE);
            activity.toolsIcon.setVisibility(View.VISIBLE);
            instanceRef = DocumentEditorActivity.instance;
            Intrinsics.checkNotNull(instanceRef);
            panelRef = DocumentEditorActivity.instance.imagePanel;

        } else {
            if(activity.textPanel.getVisibility()!= View.VISIBLE){
                return;
            }
            activity.toolsPanel.setVisibility(View.VISIBLE);
            activity.toolsIcon.setVisibility(View.VISIBLE);
            instanceRef = DocumentEditorActivity.instance;
            Intrinsics.checkNotNull(instanceRef);
            panelRef = DocumentEditorActivity.instance.textPanel;
        }
        // Both branches set instanceRef and panelRef, because every sticker that is not a
        // DrawableSticker takes the else path.
        instanceRef.slideDownAnimation(panelRef);
    }

    @Override
    public final void onStickerDoubleTapped(Sticker sticker) {  Intrinsics.checkNotNullParameter(sticker, "sticker");
        Log.d(DocumentEditorActivity.TAG, "onDoubleTapped: double tap will be with two click");
        // Only DrawableSticker stickers react to a double tap; other stickers are just logged.
        if (sticker instanceof DrawableSticker) {
            // The sticker's stored index is passed, not its position in getStickers, which
            // onStickerClicked reorders on each click.
            activity.selectSticker(((DrawableSticker) sticker).index, true);
        }
    }


    /**
     * The remaining callbacks change no state: zoom and add check for null and log, drag and flip
     * only log, and touch-down only checks for null.
     */
    @Override
    public final void onStickerZoomFinished(Sticker sticker) {
    Intrinsics.checkNotNullParameter(sticker, "sticker");
    Log.d(DocumentEditorActivity.TAG, "onStickerZoomFinished");
    }

    @Override
    public final void onStickerDragFinished(Sticker sticker) {
       Log.d(DocumentEditorActivity.TAG, "onStickerDragFinished");
    }

    @Override
    public final void onStickerTouchedDown(Sticker sticker) {
        // A null sticker throws here even though the method does nothing else.
        Intrinsics.checkNotNullParameter(sticker, "sticker");
    }

    @Override
    public final void onStickerFlipped(Sticker sticker) {
        Log.d(DocumentEditorActivity.TAG, "onStickerFlipped");
    }

    @Override
    public final void onStickerAdded(Sticker sticker) {
     Intrinsics.checkNotNullParameter(sticker, "sticker");
     Log.d(DocumentEditorActivity.TAG, "onStickerAdded");
    }
}
