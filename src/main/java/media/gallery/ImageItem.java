/*
 * Describes one image with its media id, display name, content Uri, file path and the id and name
 * of its bucket. As a Parcelable it can be flattened into a Parcel and rebuilt by the nested
 * creator, which reads the fields in the same order writeToParcel writes them. Equality and
 * hashing use all six fields.
 */
package media.gallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ImageItem implements Parcelable {
    
    public long mediaId;
    public String displayName;
    public Uri uri;
    public String path;
    public long bucketId;
    public String bucketName;

    @Override
    public final String toString() {
        return new StringBuilder("Image(id=").append(mediaId).append(", name=").append(displayName).append(", uri=")
                .append(uri).append(", path=").append(path).append(", bucketId=").append(bucketId)
                .append(", bucketName=").append(bucketName).append(")").toString();
    }

    public ImageItem(long mediaId, String displayName, Uri uri, String path, long bucketId, String bucketName) {
        // The uri, path and bucketName must be non-null; displayName may be null.
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        this.mediaId = mediaId;
        this.displayName = displayName;
        this.uri = uri;
        this.path = path;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }
    
    /**
     * No special objects such as file descriptors are written, so the flags are zero.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ImageItem) {
                ImageItem other = (ImageItem) o;
                if (mediaId == other.mediaId && Intrinsics.areEqual(displayName, other.displayName)
                        && Intrinsics.areEqual(uri, other.uri) && Intrinsics.areEqual(path, other.path)
                        && bucketId == other.bucketId && Intrinsics.areEqual(bucketName, other.bucketName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long mediaId = this.mediaId;
        String displayName = this.displayName;
        // Example: mediaId 5 folds to 5 since its high 32 bits are zero; each later field is added
        // and the total multiplied by 31.
        int result = ((int) (mediaId ^ mediaId >>> 32) * 31 + (displayName != null ? displayName.hashCode() : 0)) * 31;
        Uri uri = this.uri;
        result = (result + (uri != null ? uri.hashCode() : 0)) * 31;
        String path = this.path;
        result = (result + (path != null ? path.hashCode() : 0)) * 31;
        long bucketId = this.bucketId;
        String bucketName = this.bucketName;
        return (result + (int) (bucketId ^ bucketId >>> 32)) * 31 + (bucketName != null ? bucketName.hashCode() : 0);
    }
    
    /**
     * The order is long, string, parcelable, string, long, string, and createFromParcel must read
     * in exactly this order, so changing one side means changing the other. The flags are passed
     * on to the Uri.
     */
    public void writeToParcel(Parcel parcel, int item) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.mediaId);
        parcel.writeString(this.displayName);
        parcel.writeParcelable(this.uri, item);
        parcel.writeString(this.path);
        parcel.writeLong(this.bucketId);
        parcel.writeString(this.bucketName);
    }
    public static final class ImageCreator implements Parcelable.Creator<ImageItem> {
        public ImageItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long mediaId = parcel.readLong();
            String displayName = parcel.readString();
            // The uri and the other strings must be non-null when read back; a null displayName is
            // allowed, as the constructor accepts one.
            {
                // Uri's class loader is given so the parcelled Uri can be rebuilt.
                Parcelable readParcelable = parcel.readParcelable(Uri.class.getClassLoader());
                if (readParcelable != null) {
                    Uri uri = (Uri) readParcelable;
                    String readString = parcel.readString();
                    if (readString != null) {
                        long bucketId = parcel.readLong();
                        String readString2 = parcel.readString();
                        if (readString2 != null) {
                            return new ImageItem(mediaId, displayName, uri, readString, bucketId, readString2);
                        }
                        // throwNpe throws a NullPointerException, so a missing path, Uri or bucket
                        // name fails the read instead of building an item.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
        /**
         * Returns an array of the requested size with every slot null, for the Parcel to fill.
         */
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    }
    
    /**
     * Android finds the creator through a public static field with exactly this name, so renaming
     * it breaks unparcelling.
     */
    public static final ImageCreator CREATOR;
    static {
        CREATOR = new ImageCreator();
    }
    
}
