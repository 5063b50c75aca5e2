// Stand-in for the document scanner's camera preview (a device, not rebuilt): there is no camera, so takePicture hands on the picture that a caller supplied, as a Bitmap or an image file; with none supplied, no picture is taken.
package scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

public class DocumentCameraView extends FrameLayout {

    public interface PictureCallback {
        void onPictureTaken(Bitmap picture);
    }

    private final ImageView previewView;
    private PictureCallback callback;
    private Bitmap picture;

    public DocumentCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewView = new ImageView(context);
        previewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPictureCallback(PictureCallback callback) {
        this.callback = callback;
    }

    /** What the lens sees from now on; it shows in the preview. */
    public void supplyPicture(Bitmap picture) {
        this.picture = picture;
        previewView.setImageBitmap(picture);
    }

    public void supplyPicture(File imageFile) {
        supplyPicture(BitmapFactory.decodeFile(imageFile.getPath()));
    }

    /** Hands a copy of what the lens sees to the callback. */
    public void takePicture() {
        if (picture != null && callback != null) {
            callback.onPictureTaken(picture.copy(Bitmap.Config.ARGB_8888, false));
        }
    }
}
