package dao;

/**
 * Data access for the `subscriptions` table of AppDatabase (the cached subscription state). The
 * database registers it; nothing queries it yet.
 */
public interface SubscriptionStatusDao {
}
