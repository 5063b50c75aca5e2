package comparators;

import java.util.Comparator;

import model.CleanAppItem;

/**
 * Order of the unused-app list of CleanerService: every entry there has reached the 30-day cap, so
 * the apps taking the most storage (appBytes) come first.
 */
public final class UsageComparator {
    private UsageComparator() {
    }

    public static final Comparator<CleanAppItem> comparator = new Comparator<CleanAppItem>() {
        @Override
        public int compare(CleanAppItem a, CleanAppItem b) {
            return Long.compare(b.appBytes, a.appBytes);
        }
    };
}
