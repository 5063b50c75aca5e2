package model;

/**
 * A scanned entry as passed to ScanListener.onScanItemUpdated. Nothing sends one (CleanerService
 * reports its findings as lists of model.CleanAppItem), so it carries no data.
 */
public final class ScanItem {
}
