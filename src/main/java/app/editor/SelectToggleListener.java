/*
 * Toggles the clicked view's selected state and records the new state in CleanUpChildAdapter's
 * shared expandedStates map, keyed by the holder's adapter position.
 */
package app.editor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SelectToggleListener implements View.OnClickListener {
    public final BaseViewHolder holder;

    public SelectToggleListener(BaseViewHolder baseViewHolder) {
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // If the holder has no adapter position at click time, RecyclerView reports NO_POSITION
        // (-1), and the state is stored under that key.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (view.isSelected()) {
            view.setSelected(false);
            CleanUpChildAdapter.expandedStates.put(Integer.valueOf(adapterPosition), Boolean.FALSE);
            return;
        }
        view.setSelected(true);
        CleanUpChildAdapter.expandedStates.put(Integer.valueOf(adapterPosition), Boolean.TRUE);
    }
}
