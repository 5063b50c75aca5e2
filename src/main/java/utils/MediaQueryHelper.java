package utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * MediaStore helper of CleanerService. CleanerService creates the single instance and stores the
 * content resolver it queries with.
 */
public final class MediaQueryHelper {
    public static MediaQueryHelper instance;
    public static ContentResolver contentResolver;

    /** The mini (512 x 384) thumbnail of the video with this MediaStore id, or null when there is none. */
    @SuppressWarnings("deprecation")
    public Bitmap getThumbnail(int id) {
        return MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }
}
