/*
 * Serves two buttons by mode. Mode 0 steps the multi-edit screen back one image and reloads it
 * through Glide into a CropBitmapTarget. Any other mode dismisses a dialog, and target is cast to
 * match.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.smart.scanner.activity.MultiEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PageNavigationListener implements View.OnClickListener {
    public final Object target;

    public PageNavigationListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                MultiEditActivity editor = (MultiEditActivity)this.target;
                Intrinsics.checkNotNullParameter(editor, "this$0");
                int index = editor.currentIndex;
                // At index 0 the index stays put, yet image 0 is still reloaded and the views are
                // refreshed.
                if(index > 0) {
                    editor.currentIndex = --index;
                }

                // Glide loads asynchronously, so refreshViews below runs before the bitmap reaches
                // the target.
                RequestBuilder<Bitmap> request = Glide.with(editor.getApplicationContext()).asBitmap().load((String)editor.getImagePaths().get(editor.currentIndex));
                request.into(new CropBitmapTarget(editor));
                editor.refreshViews();
                break;
            default:
                Dialog dialog = (Dialog)this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
        }
    }

    public final int mode;
}
