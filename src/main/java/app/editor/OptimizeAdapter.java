/*
 * RecyclerView adapter for the optimize result screen. getItemViewType fixes the layout by
 * position: position 0 is a title card, position 1 is a frame that hosts headerView, the middle
 * positions are custom cards bound from items, and the last position is a default card.
 * getItemCount adds one to the size of items for that trailing card. onCreateViewHolder inflates
 * the layout for the type, and onBindViewHolder fills the holder according to its class.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OptimizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View placed inside the ad frame at position 1; while it is null that frame stays empty.
     */
    public View headerView;
    /**
     * Read when a custom card holder is created, so holders made before this field changes keep
     * the listener they were given.
     */
    public OnActionListener actionListener;
    public final Context context;
    public final ArrayList<model.DataItem> items;

    public interface OnActionListener {
        void onAction();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        boolean isTitle = viewHolder instanceof TitleViewHolder;
        if (isTitle) {
            // The title card is filled only when entry 0 has both an icon and non-empty content;
            // otherwise the card keeps whatever its layout shows by default.
            if (this.items.get(i).icon == null) {
                return;
            }
            CharSequence charSequence = this.items.get(i).content;
            if (charSequence == null || charSequence.length() == 0) {
                return;
            }
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            titleViewHolder.successIcon.setImageDrawable(this.items.get(i).icon);
            titleViewHolder.successText.setText("Completed");
            titleViewHolder.successPrompt.setText(this.items.get(i).content);
            return;
        }
        boolean isCard = viewHolder instanceof CardViewHolder;
        if (isCard) {
            CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            cardViewHolder.title.setText(this.items.get(i).title);
            cardViewHolder.icon.setImageDrawable(this.items.get(i).icon);
            cardViewHolder.text.setText(this.items.get(i).content);
            Integer num = this.items.get(i).position;
            // Custom cards need a non-null position on their item; a null value throws here.
            Intrinsics.checkNotNull(num);
            cardViewHolder.cardIndex = num.intValue();
            cardViewHolder.cleanButton.setText(this.items.get(i).actionText);
            return;
        } else if (viewHolder instanceof FrameViewHolder) {
            if (this.headerView == null) {
                return;
            }
            FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
            // Clears the frame first so it holds only the header view after each bind.
            frameViewHolder.root.removeAllViews();
            frameViewHolder.root.addView(this.headerView);
            return;
        } else {
            // Default cards have nothing to bind.
            boolean isDefault = viewHolder instanceof DefaultCardViewHolder;
            return;
        }
    }

    public OptimizeAdapter(Context context, ArrayList<model.DataItem> arrayList) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        // Example: 4 items give 5 rows: row 0 is the title, row 1 the ad frame, rows 2 and 3 are
        // custom cards built from items 2 and 3, and row 4 is the default card. Because row 0
        // binds from items.get(0), the list needs at least one entry before the first bind.
        return this.items.size() + 1;
    }

    // 1: title card, 2: ad card, 3: custom cards, 4: trailing default card
    @Override
    public final int getItemViewType(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        // With 2 items there are no custom cards: row 0 is the title, row 1 the ad frame and row 2
        // the default card.
        return i < this.items.size() ? 3 : 4;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == 1) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_optimize_title_card, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(mContext)\n         …itle_card, parent, false)");
            viewHolder = new TitleViewHolder(inflate);
        } else if (i == 2) {
            View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.item_optimize_ad_card, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "from(mContext)\n         …e_ad_card, parent, false)");
            viewHolder = new FrameViewHolder(inflate2);
        } else if (i != 3) {
            View inflate3 = LayoutInflater.from(this.context).inflate(R.layout.item_optimize_default_card, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate3, "from(mContext)\n         …ault_card, parent, false)");
            viewHolder = new DefaultCardViewHolder(inflate3);
        } else {
            View inflate4 = LayoutInflater.from(this.context).inflate(R.layout.item_optimize_custom_card, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate4, "from(mContext)\n         …stom_card, parent, false)");
            OnActionListener onActionListener = this.actionListener;
            viewHolder = new CardViewHolder(inflate4, onActionListener);
        }
        return viewHolder;
    }
}
