package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tiny.cam.pdf.scanner.R;

import java.util.List;

import me.pqpo.smartcropperlib.view.CropImageView;

/** One crop view per image path; each page starts with the whole image selected. */
public final class CropAdapter extends RecyclerView.Adapter<CropAdapter.CropHolder> {
    public final Context context;
    public final List<String> paths;

    public CropAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public CropHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.crop_list_item, parent, false);
        return new CropHolder(view);
    }

    @Override
    public void onBindViewHolder(CropHolder holder, int position) {
        Glide.with(context).asBitmap().load(paths.get(position)).into(new CropBitmapTarget(holder));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static final class CropHolder extends RecyclerView.ViewHolder {
        public final CropImageView cropImageView;

        public CropHolder(View itemView) {
            super(itemView);
            cropImageView = itemView.findViewById(R.id.crop_image_view);
        }
    }
}
