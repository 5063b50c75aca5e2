/*
 * Lets the clean-up screen implement scan callbacks under its own method names. Each
 * ScanStatusListener method gets a default body that passes its arguments unchanged to one
 * abstract method here, so an implementer writes only the abstract ones. The mapping does not
 * follow the names: a finished clean is reported as a cancelled scan, and two different service
 * events are both reported as a pause.
 */
package callback;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;
import java.util.Map;

import listeners.ScanStatusListener;

/**
 * CleanerService's scan listener (ScanStatusListener) under the method names that the clean-up
 * (scan) screen implements; each service call is handed on to the method of the same meaning.
 */
public interface CleanUpScanListener extends ScanStatusListener {
    void onScanningStateChanged(boolean scanning);

    void onScanStarted();

    void onScanStatus(Map<String, Integer> scanStatus);

    void onSystemCacheSizeScan(List<BaseNode> items, String totalSize);

    void onAppCacheSizeScan(List<BaseNode> items, String totalSize);

    void onUninstallResidualsScan(List<BaseNode> items, String totalSize);

    void onAdvertisingSpamScan(List<BaseNode> items, String totalSize);

    void onUselessPackageScan(List<BaseNode> items, String totalSize);

    void onPackageProcessed(String packageName);

    void onScanCancelled();

    void onScanPaused();

    void onScanProgress(String totalSizeProcessed, String message);

    @Override
    default void onProgressUpdated(String sizeGiB, String ratio) {
        // Argument order is kept: the GiB size becomes totalSizeProcessed and the ratio becomes
        // message.
        onScanProgress(sizeGiB, ratio);
    }

    @Override
    default void onPackageScanned(String packageName) {
        onPackageProcessed(packageName);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onSystemCacheUpdated(List<? extends BaseNode> items, String totalSize) {
        // The same list reaches the screen uncopied. The cast only widens its declared element
        // type from a BaseNode subtype to BaseNode, which is why the warning is suppressed.
        onSystemCacheSizeScan((List<BaseNode>) items, totalSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onAppCacheUpdated(List<? extends BaseNode> items, String totalSize) {
        onAppCacheSizeScan((List<BaseNode>) items, totalSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onResidualUpdated(List<? extends BaseNode> items, String totalSize) {
        onUninstallResidualsScan((List<BaseNode>) items, totalSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onAdsUpdated(List<? extends BaseNode> items, String totalSize) {
        onAdvertisingSpamScan((List<BaseNode>) items, totalSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onUselessUpdated(List<? extends BaseNode> items, String totalSize) {
        onUselessPackageScan((List<BaseNode>) items, totalSize);
    }

    @Override
    default void onScanResultsUpdated(Map<String, Integer> scanResults) {
        onScanStatus(scanResults);
    }

    @Override
    default void onScanStateChanged(boolean scanning) {
        onScanningStateChanged(scanning);
    }

    @Override
    default void onCleanCompleted() {
        // A completed clean arrives as onScanCancelled, so this call alone cannot tell the two
        // apart.
        onScanCancelled();
    }

    @Override
    default void onCategoryChanged() {
        onScanPaused();
    }

    @Override
    default void onUsagePermissionDenied() {
        // Denied usage permission and a category change both end in onScanPaused, with no argument
        // to tell them apart.
        onScanPaused();
    }
}
