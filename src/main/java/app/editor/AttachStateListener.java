/*
 * Runs when a clean-up row's view is attached to the window: if the row's item and its status are
 * both non-null, the status is handed to the adapter's dealScanStatus together with the row's
 * holder. Detaching does nothing, so the row is refreshed only at attach time.
 */
package app.editor;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import model.CleanUpItem;
import kotlin.jvm.internal.Intrinsics;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final CleanUpItem item;
    public final CleanUpChildAdapter adapter;
    public final BaseViewHolder holder;

    @Override
    public final void onViewAttachedToWindow(View view) {
        Number number;
        Intrinsics.checkNotNullParameter(view, "v");
        // A null item and a null status both end in the same no-op, so rows without a status are
        // left as they are.
        CleanUpItem cleanUpItem = this.item;
        if (cleanUpItem != null) {
            number = cleanUpItem.status;
        } else {
            number = null;
        }
        if (number != null) {
            this.adapter.dealScanStatus(this.holder, number.intValue());
        }
    }

    public AttachStateListener(CleanUpItem cleanUpItem, CleanUpChildAdapter cleanUpChildAdapter, BaseViewHolder baseViewHolder) {
        this.item = cleanUpItem;
        this.adapter = cleanUpChildAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
    }
}
