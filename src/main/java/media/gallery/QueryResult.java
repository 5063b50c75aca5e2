/*
 * Pairs a ResultStatus with the list of images a query produced. Both fields are final references,
 * and equality and hashing compare them by value, treating null as a valid value.
 */
package media.gallery;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class QueryResult {
    public final ResultStatus status;
    public final ArrayList<ImageItem> images;

    @Override
    public final String toString() {
        return new StringBuilder("Result(status=").append(status).append(", images=").append(images).append(")")
                .toString();
    }

    /**
     * Neither argument is checked, so either may be null; the list itself is not copied here.
     */
    public QueryResult(ResultStatus status, ArrayList<ImageItem> images) {
        this.status = status;
        this.images = images;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof QueryResult) {
                QueryResult other = (QueryResult) o;
                if (Intrinsics.areEqual(status, other.status) && Intrinsics.areEqual(images, other.images)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ResultStatus status = this.status;
        // A null status contributes 0 to the hash, matching the null handling in equals.
        int result = (status != null ? status.hashCode() : 0) * 31;
        ArrayList<ImageItem> images = this.images;
        return result + (images != null ? images.hashCode() : 0);
    }
}
