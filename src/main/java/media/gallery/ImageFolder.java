package media.gallery;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hash cover bucketId, name and the image list, so adding to or removing from images
 * changes both.
 */
public final class ImageFolder {
    
    public long bucketId;
    public String name;
    public ArrayList<ImageItem> images;

    @Override
    public final String toString() {
        return new StringBuilder("Folder(bucketId=").append(bucketId).append(", name=").append(name)
                .append(", images=").append(images).append(")").toString();
    }

    /**
     * The image list always starts empty, and name must not be null.
     */
    public ImageFolder(long bucketId, String str) {
        ArrayList<ImageItem> images = new ArrayList<>();
        Intrinsics.checkNotNullParameter(str, "name");
        this.bucketId = bucketId;
        this.name = str;
        this.images = images;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ImageFolder) {
                ImageFolder other = (ImageFolder) o;
                if (bucketId == other.bucketId && Intrinsics.areEqual(name, other.name)
                        && Intrinsics.areEqual(images, other.images)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long bucketId = this.bucketId;
        String name = this.name;
        // Folds the long into an int the way Long.hashCode does, then combines the fields with
        // multiplier 31. For example, bucketId 1 gives 1 * 31 plus the name hash.
        int result = ((int) (bucketId ^ bucketId >>> 32) * 31 + (name != null ? name.hashCode() : 0)) * 31;
        ArrayList<ImageItem> images = this.images;
        return result + (images != null ? images.hashCode() : 0);
    }
    
}
