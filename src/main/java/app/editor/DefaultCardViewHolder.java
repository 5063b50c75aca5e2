/*
 * Empty holder for the optimize list's trailing default card; nothing is bound.
 */
package app.editor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DefaultCardViewHolder extends RecyclerView.ViewHolder {
    public DefaultCardViewHolder(View view) {
        super(view);
    }
}
