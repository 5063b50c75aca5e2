package regions;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import metering.MeteringTransform;

/**
 * Weighted areas to meter on (focus, exposure, white balance), in some coordinate space.
 */
public final class MeteringRegions {

    /** One area and its weight. */
    public static final class Region {
        public final RectF area;
        public final int weight;

        public Region(RectF area, int weight) {
            this.area = area;
            this.weight = weight;
        }
    }

    public final List<Region> regions;

    public MeteringRegions(List<Region> regions) {
        this.regions = regions;
    }

    /** The same regions in the transform's space: each area becomes the box around its turned corners. */
    public MeteringRegions transform(MeteringTransform transform) {
        List<Region> turned = new ArrayList<>();
        for (Region region : regions) {
            RectF a = region.area;
            PointF[] corners = {
                    transform.transform(new PointF(a.left, a.top)),
                    transform.transform(new PointF(a.right, a.top)),
                    transform.transform(new PointF(a.right, a.bottom)),
                    transform.transform(new PointF(a.left, a.bottom))};
            RectF box = new RectF(corners[0].x, corners[0].y, corners[0].x, corners[0].y);
            for (PointF corner : corners) {
                box.union(corner.x, corner.y);
            }
            turned.add(new Region(box, region.weight));
        }
        return new MeteringRegions(turned);
    }

    /** At most atMost regions as the transform's area type. */
    public <T> List<T> get(int atMost, MeteringTransform<T> transform) {
        List<T> areas = new ArrayList<>();
        for (int i = 0; i < regions.size() && i < atMost; i++) {
            areas.add(transform.toArea(regions.get(i).area, regions.get(i).weight));
        }
        return areas;
    }
}
