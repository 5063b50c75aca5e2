/*
 * Lists the overlay images bundled in the app's assets. The constructor reads the folder's file
 * names once into items, pairing each display name with its asset path. Each bind decodes that
 * image afresh, shows the name, badges rows 3 and 4 for non-members and attaches an
 * ActionClickListener with the row position. Adding or removing overlay files changes the row
 * count and which images land on the badged positions.
 */
package app.editor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiny.cam.pdf.scanner.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import app.support.MembershipUtils;

/**
 * The editor's overlay list: one row per image in assets/overlay, as (file name, asset path).
 * Overlays 3 and 4 carry the membership badge.
 */
public final class OverlayHost extends RecyclerView.Adapter<OverlayHost.OverlayHolder> {
    public final Activity activity;
    public final List<Pair<String, String>> items = new ArrayList<>();

    public OverlayHost(Activity activity) {
        this.activity = activity;
        try {
            // Row order is the order list returns the names in, and that order fixes each
            // overlay's position. An I/O failure is rethrown unchecked, so the adapter cannot be
            // built.
            for (String name : activity.getAssets().list("overlay")) {
                items.add(new Pair<>(name, "overlay/" + name));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public OverlayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.overlay_list_item, parent, false);
        return new OverlayHolder(view);
    }

    @Override
    public void onBindViewHolder(OverlayHolder holder, int position) {
        Pair<String, String> item = items.get(position);
        holder.nameView.setText(item.first);
        // Try-with-resources closes the stream after each decode. The image is decoded on the
        // binding thread every time a row is bound, with no caching.
        try (InputStream in = activity.getAssets().open(item.second)) {
            holder.imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        boolean membersOnly = position == 3 || position == 4;
        holder.badge.setVisibility(membersOnly && !MembershipUtils.getBooleanPref("user_membership_status") ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ActionClickListener(position, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class OverlayHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        public final TextView badge;

        public OverlayHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_overlay);
            nameView = itemView.findViewById(R.id.tv_overlay_name);
            badge = itemView.findViewById(R.id.subscribe_logo);
        }
    }
}
