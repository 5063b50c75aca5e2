package listeners;

/**
 * Storage and app-usage results of CleanerService (messages 38 and 39). The values themselves are
 * read from the service (unusedAppEntries, sortedAppEntries, storageStats ...).
 */
public interface CleanerListener {
    void onUnusedSizeUpdated();

    void onRecentAppsUpdated();

    void onSortedAppsUpdated();

    void onStorageStatsUpdated();

    void onUsagePermissionDenied();
}
