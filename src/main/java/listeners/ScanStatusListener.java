package listeners;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;
import java.util.Map;

/**
 * Receives the junk scan and clean progress of CleanerService. The service calls these from its
 * handler thread (and from the registering thread in registerScanStatus), so implementations post
 * view work to the main thread themselves.
 */
public interface ScanStatusListener {
    /** Current size in binary GB ("1.50") and the progress ratio ("0.50"), both two decimals. */
    void onProgressUpdated(String sizeGiB, String ratio);

    /** A package name taken from the app-cache scan, shown as "now scanning". */
    void onPackageScanned(String packageName);

    void onSystemCacheUpdated(List<? extends BaseNode> items, String totalSize);

    void onAppCacheUpdated(List<? extends BaseNode> items, String totalSize);

    void onResidualUpdated(List<? extends BaseNode> items, String totalSize);

    void onAdsUpdated(List<? extends BaseNode> items, String totalSize);

    void onUselessUpdated(List<? extends BaseNode> items, String totalSize);

    /** Category name to status: 1 scanning, 2 done, -1 finished with size shown. */
    void onScanResultsUpdated(Map<String, Integer> scanResults);

    /** A category was cleaned (cleared) by message 24. */
    void onCategoryChanged();

    /** True while the forward progress animation runs. */
    void onScanStateChanged(boolean scanning);

    /** The reverse (clean) animation reached its end. */
    void onCleanCompleted();

    /** The usage-stats app-op is not granted, so app usage could not be read. */
    void onUsagePermissionDenied();
}
