package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.smart.scanner.activity.MultiEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteImageClickListener implements DialogInterface.OnClickListener {
   public final MultiEditActivity activity;

   public DeleteImageClickListener(MultiEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MultiEditActivity editActivity = this.activity;
      int initMarker = MultiEditActivity.REQUEST_CODE;
      Intrinsics.checkNotNullParameter(editActivity, "this$0");
      editActivity.getImagePaths().remove(editActivity.currentIndex);
      // After the last entry is deleted, the index steps back one. Three images at index 2 leave
      // two, so the index becomes 1. At least one image is expected to remain.
      if (editActivity.getImagePaths().size() == editActivity.currentIndex) {
         --editActivity.currentIndex;
      }

      // Loads the image now at currentIndex into the preview before the views refresh.
      com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(editActivity.getApplicationContext()).asBitmap()
              .load((String) editActivity.getImagePaths().get(editActivity.currentIndex));
      request.into(new CropBitmapTarget(editActivity));
      editActivity.refreshViews();
   }
}
