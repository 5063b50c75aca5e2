/*
 * RecyclerView adapter for a language picker: each row shows a language name and a flag image
 * decoded from the app's assets. selectedPosition marks the highlighted row and starts at -1,
 * meaning none. A click reports the row position to the SelectionListener and then redraws every
 * row, so the highlight follows whatever value selectedPosition holds at that point.
 */
package app.editor;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiny.cam.pdf.scanner.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.locale.LanguageItem;
import app.locale.SelectionListener;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<LanguageItem> languages;
    /**
     * Only rows whose position equals this value get the border background; -1 matches no row.
     */
    public int selectedPosition;
    public SelectionListener listener;

    public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView flagView;
        public final LinearLayout layout;
        public final TextView nameView;

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // This class never changes selectedPosition itself; the highlight moves only if the
            // listener or other code updates it before the rebind below.
            SelectionListener listener = LanguageAdapter.this.listener;
            if (listener != null) {
                Intrinsics.checkNotNull(listener);
                listener.onItemSelected(v, getLayoutPosition());
            }
            // Rebinds all rows so the old highlight is cleared and the new one is drawn.
            LanguageAdapter.this.notifyDataSetChanged();
        }

        public LanguageViewHolder(View view) {
            super(view);
            View view1 = view.findViewById(R.id.mainLayout);
            Intrinsics.checkNotNullExpressionValue(view1, "itemView.findViewById(R.id.mainLayout)");
            layout = (LinearLayout) view1;
            View view2 = view.findViewById(R.id.txtName);
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.txtName)");
            nameView = (TextView) view2;
            View view3 = view.findViewById(R.id.countryImg);
            Intrinsics.checkNotNullExpressionValue(view3, "itemView.findViewById(R.id.countryImg)");
            flagView = (ImageView) view3;
            // The click listener is set on the row's main layout, so taps anywhere on the row
            // select it.
            layout.setOnClickListener(this);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        LanguageItem item = languages.get(position);
        holder.nameView.setText(item.name);
        Context ctx = context;
        String fileName = item.imageFileName;
        // The flag is read from the assets folder using the item's imageFileName, e.g. a name such
        // as "flags/fr.png" opens that path inside the APK's assets.
        AssetManager assets = ctx.getResources().getAssets();
        Bitmap decoded = null;
        try {
            // A null file name throws here; that exception is not an IOException, so the catch
            // below does not handle it.
            Intrinsics.checkNotNull(fileName);
            InputStream open = assets.open(fileName);
            Intrinsics.checkNotNullExpressionValue(open, "am.open(fileName!!)");
            decoded = BitmapFactory.decodeStream(open);
            open.close();
        } catch (IOException e) {
            // On a failed open or read, decoded stays null and the row's flag is cleared rather
            // than left showing a recycled row's image.
            e.printStackTrace();
        }
        holder.flagView.setImageBitmap(decoded);
        int selected = selectedPosition;
        // Both branches set a background because holders are reused, so a row that was highlighted
        // earlier must be reset to white.
        if (selected != -1 && selected == position) {
            holder.layout.setBackgroundResource(R.drawable.rect_border_bg);
        } else {
            holder.layout.setBackgroundResource(R.color.white);
        }
    }

    public LanguageAdapter(Context mContext, List<? extends LanguageItem> listOfLanguages) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(listOfLanguages, "listOfLanguages");
        this.context = mContext;
        // The list is kept as given, not copied, so changes made to it elsewhere show up on the
        // next bind.
        this.languages = (List<LanguageItem>) listOfLanguages;
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…uage_item, parent, false)");
        return new LanguageViewHolder(inflate);
    }
}
