/*
 * Shows one preview per entry of AppState.colorFilters, each being the shared
 * AppState.selectedBitmap tinted by that filter. Rows inflate color_effect_list_item, and each
 * click listener carries the row position. Both static fields are read at bind time, so they must
 * be set before the list is shown, and the list must be refreshed after they change.
 */
package app.editor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiny.cam.pdf.scanner.R;

import app.support.MembershipUtils;
import common.AppState;

/**
 * The editor's colour-effect list: AppState.selectedBitmap through each of AppState.colorFilters.
 * Effects 2 and 4 carry the membership badge.
 */
public final class ColorEffectAdapter extends RecyclerView.Adapter<ColorEffectAdapter.EffectHolder> {
    public final Activity activity;

    public ColorEffectAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.color_effect_list_item, parent, false);
        return new EffectHolder(view);
    }

    @Override
    public void onBindViewHolder(EffectHolder holder, int position) {
        holder.imageView.setImageBitmap(AppState.selectedBitmap);
        holder.imageView.setColorFilter(AppState.colorFilters[position]);
        // For example, position 2 with the membership flag false shows the badge. With the flag
        // true, or at position 3, the badge is set to GONE, so it takes no space.
        boolean membersOnly = position == 2 || position == 4;
        holder.badge.setVisibility(membersOnly && !MembershipUtils.getBooleanPref("user_membership_status") ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ColorEffectClickListener(position, this));
    }

    @Override
    public int getItemCount() {
        return AppState.colorFilters.length;
    }

    public static final class EffectHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final View badge;

        public EffectHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_effect);
            badge = itemView.findViewById(R.id.subscribe_logo);
        }
    }
}
