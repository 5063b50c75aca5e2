/*
 * Turns the service's scan callbacks into the screens' own methods through default methods, so
 * implementers write only the screen methods plus onPackageScanned, which has no default here.
 * Each list callback passes the service's list on under the element type BaseNode, and each
 * status, state and completion callback is forwarded once with no other work. Pause is the inverse
 * of scanning, and a denied usage permission continues the clean rather than stopping it.
 */
package listeners;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;
import java.util.Map;

import model.ScanItem;

/**
 * CleanerService's scan listener (ScanStatusListener) under the method names that the clean
 * animation and clean result screens implement; each service call is handed on to the method of
 * the same meaning. The service's lists hold model.CleanAppItem rows, which are BaseNodes.
 */
public interface ScanListener extends ScanStatusListener {
    void onAppGarbageFound(List<BaseNode> appGarbageTypeItemList, String totalSize);

    void onSystemGarbageFound(List<BaseNode> systemGarbageTypeItemList, String totalSize);

    void onAdvertisingGarbageFound(List<BaseNode> advertisingGarbageTypeItemList, String totalSize);

    void onUselessPackageGarbageFound(List<BaseNode> uselessPackageGarbageTypeItemList, String totalSize);

    void onUninstallGarbageFound(List<BaseNode> unInstallGarbageTypeItemList, String totalSize);

    void onCleanFinished();

    void onScanStatusChanged(Map<String, Integer> scanStatus);

    void onGarbageReset();

    void onScanPauseChanged(boolean pause);

    void onCleanContinue();

    void updateGarbageUi(String gbSize, String description);

    void onScanTextChanged(String text);

    void onScanItemUpdated(ScanItem item, String label, String value);

    @Override
    default void onProgressUpdated(String sizeGiB, String ratio) {
        // Size in binary GB and the progress ratio, both two-decimal strings, go straight on as
        // the garbage UI's size and description.
        updateGarbageUi(sizeGiB, ratio);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onSystemCacheUpdated(List<? extends BaseNode> items, String totalSize) {
        // Casting through List<?> hands on the service's own list object, not a copy, under the
        // element type BaseNode.
        onSystemGarbageFound((List<BaseNode>) (List<?>) items, totalSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onAppCacheUpdated(List<? extends BaseNode> items, String totalSize) {
        onAppGarbageFound((List<BaseNode>) (List<?>) items, totalSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onResidualUpdated(List<? extends BaseNode> items, String totalSize) {
        onUninstallGarbageFound((List<BaseNode>) (List<?>) items, totalSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onAdsUpdated(List<? extends BaseNode> items, String totalSize) {
        onAdvertisingGarbageFound((List<BaseNode>) (List<?>) items, totalSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onUselessUpdated(List<? extends BaseNode> items, String totalSize) {
        onUselessPackageGarbageFound((List<BaseNode>) (List<?>) items, totalSize);
    }

    @Override
    default void onScanResultsUpdated(Map<String, Integer> scanResults) {
        // Entries keep the base meaning, 1 scanning, 2 done, -1 finished with size shown, and the
        // same map object is passed on.
        onScanStatusChanged(scanResults);
    }

    @Override
    default void onCategoryChanged() {
        onGarbageReset();
    }

    /** A running scan is not paused, so pause is the opposite of scanning. */
    @Override
    default void onScanStateChanged(boolean scanning) {
        onScanPauseChanged(!scanning);
    }

    @Override
    default void onCleanCompleted() {
        onCleanFinished();
    }

    @Override
    default void onUsagePermissionDenied() {
        // A missing usage-stats permission is taken as a cue to carry on cleaning, not as an
        // error.
        onCleanContinue();
    }
}
