/*
 * Orders AdInfo objects by ascending priority value, through one shared stateless instance.
 */
package ads;

import androidx.annotation.NonNull;

import com.smart.scanner.ads.AdInfo;

import java.util.Comparator;

public final class AdPriorityComparatorEpsilon implements Comparator<AdInfo> {
    public static final AdPriorityComparatorEpsilon INSTANCE = new AdPriorityComparatorEpsilon();

    @Override
    public final int compare(@NonNull AdInfo adInfo1, @NonNull AdInfo adInfo2) {
        int priority1 = adInfo1.getPriority();
        int priority2 = adInfo2.getPriority();
        // Negative when the first priority is lower: priorities 1 and 6 give -5, so priority 1
        // sorts first.
        return priority1 - priority2;
    }
}
