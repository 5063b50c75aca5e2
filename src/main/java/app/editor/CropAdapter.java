package app.editor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tiny.cam.pdf.scanner.R;

import me.pqpo.smartcropperlib.view.CropImageView;

/** The crop list's row holder, which CropBitmapTarget fills with the loaded image. */
public final class CropAdapter {
    private CropAdapter() {
    }

    public static final class CropHolder extends RecyclerView.ViewHolder {
        public final CropImageView cropImageView;

        public CropHolder(View itemView) {
            super(itemView);
            cropImageView = itemView.findViewById(R.id.crop_image_view);
        }
    }
}
