package metering;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Turns view coordinates into a camera API's metering coordinates, and a metering rectangle
 * into that API's area type T.
 */
public interface MeteringTransform<T> {
    PointF transform(PointF point);

    T toArea(RectF rect, int weight);
}
