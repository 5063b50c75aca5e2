/*
 * Shows one thumbnail per entry of the static SavedDocumentPreviewActivity.pages, loading each
 * page's imagePath through Glide. A tap reports the row's position to the listener given at
 * construction. The item count and the bound images both read pages directly, so any change to
 * that list must be followed by a notify call.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.smart.scanner.activity.SavedDocumentPreviewActivity;
import com.tiny.cam.pdf.scanner.R;

/** Thumbnail strip of the preview screen's pages; a tap reports the page's position. */
public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

    public interface OnThumbnailClickListener {
        void onThumbnailClick(int position);
    }

    public final Context context;
    public final OnThumbnailClickListener listener;

    public ThumbnailAdapter(Context context, OnThumbnailClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.thumbnail_list_item, parent, false);
        return new ThumbnailHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        Glide.with(context).load(SavedDocumentPreviewActivity.pages.get(position).imagePath).into(holder.thumbnail);
        // getAdapterPosition is read at tap time rather than taken from the bound position, so the
        // reported index stays correct after rows move. It is -1 (NO_POSITION) when the holder has
        // no current position, and the listener receives that value unchanged.
        holder.thumbnail.setOnClickListener(v -> listener.onThumbnailClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return SavedDocumentPreviewActivity.pages.size();
    }

    public static final class ThumbnailHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
