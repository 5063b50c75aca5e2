/*
 * Implements AppDatabase for a single fifteen-column table, subscriptions. f builds a helper from
 * the configuration, the OpenHelperDelegate at version 2 and two hash strings, then passes the
 * built object to the configuration's factory. The delegate does the schema work: it creates or
 * drops the table, stores the connection after opening, and compares the table found on disk
 * against the expected columns. The remaining overrides name the one tracked table and register
 * SubscriptionStatusDao with an empty dependency list.
 */
package com.smart.scanner.data.disk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

import dao.SubscriptionStatusDao;

import app.task.t;
import app.task.u_2;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Each overriding method receives the database handle and casts it to t1.c_2 wherever it runs
     * SQL through l.
     */
    public class OpenHelperDelegate extends u_2.a_2 {
        public OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public final void a(s1.b_2 db) {
            t1.c_2 database = (t1.c_2) db;
            // Columns without NOT NULL here (subscriptionStatusJson, sku, purchaseToken,
            // activeUntilMillisec, autoResumeTimeMillis) must stay nullable in g too, or the
            // comparison there fails.
            database.l("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `subAlreadyOwned` INTEGER NOT NULL, `isLocalPurchase` INTEGER NOT NULL, `sku` TEXT, `purchaseToken` TEXT, `isEntitlementActive` INTEGER NOT NULL, `willRenew` INTEGER NOT NULL, `activeUntilMillisec` INTEGER, `isFreeTrial` INTEGER NOT NULL, `isGracePeriod` INTEGER NOT NULL, `isAccountHold` INTEGER NOT NULL, `isPaused` INTEGER NOT NULL, `isAcknowledged` INTEGER NOT NULL, `autoResumeTimeMillis` INTEGER)");
            database.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash string is identical to the first hash given to the helper in the outer f,
            // so the two must change together.
            database.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b962e1d3a3cc2991645852211e5b8b1')");
        }

        @Override
        public final void b(s1.b_2 db) {
            ((t1.c_2) db).l("DROP TABLE IF EXISTS `subscriptions`");
            // Callbacks are only touched through getClass here, so a null entry in the list would
            // throw a NullPointerException.
            List callbacks = AppDatabase_Impl.this.f;
            if (callbacks != null) {
                Iterator it = callbacks.iterator();
                while (it.hasNext()) {
                    ((t.b_2) it.next()).getClass();
                }
            }
        }

        @Override
        public final void c(s1.b_2 db) {
            List callbacks = AppDatabase_Impl.this.f;
            if (callbacks != null) {
                Iterator it = callbacks.iterator();
                while (it.hasNext()) {
                    ((t.b_2) it.next()).getClass();
                }
            }
        }

        @Override
        public final void d(s1.b_2 db) {
            // The handle is stored on the outer database before n and the callbacks run, so both
            // already see the open connection.
            AppDatabase_Impl.this.a = db;
            AppDatabase_Impl.this.n(db);
            List callbacks = AppDatabase_Impl.this.f;
            if (callbacks != null) {
                Iterator it = callbacks.iterator();
                while (it.hasNext()) {
                    ((t.b_2) it.next()).a(db);
                }
            }
        }

        @Override
        public final void e() {
        }

        @Override
        public final void f(s1.b_2 db) {
            r1.b_2.a(db);
        }

        @Override
        public final u_2.b_2 g(s1.b_2 db) {
            // Each entry's third argument is true exactly for the columns declared NOT NULL in a,
            // and the fourth argument is 1 only for primaryKey. The map is sized 15 to match the
            // fifteen columns.
            HashMap hashMap = new HashMap(15);
            hashMap.put("primaryKey", new r1.c_2.a_2("primaryKey", "INTEGER", true, 1, null, 1));
            hashMap.put("subscriptionStatusJson", new r1.c_2.a_2("subscriptionStatusJson", "TEXT", false, 0, null, 1));
            hashMap.put("subAlreadyOwned", new r1.c_2.a_2("subAlreadyOwned", "INTEGER", true, 0, null, 1));
            hashMap.put("isLocalPurchase", new r1.c_2.a_2("isLocalPurchase", "INTEGER", true, 0, null, 1));
            hashMap.put("sku", new r1.c_2.a_2("sku", "TEXT", false, 0, null, 1));
            hashMap.put("purchaseToken", new r1.c_2.a_2("purchaseToken", "TEXT", false, 0, null, 1));
            hashMap.put("isEntitlementActive", new r1.c_2.a_2("isEntitlementActive", "INTEGER", true, 0, null, 1));
            hashMap.put("willRenew", new r1.c_2.a_2("willRenew", "INTEGER", true, 0, null, 1));
            hashMap.put("activeUntilMillisec", new r1.c_2.a_2("activeUntilMillisec", "INTEGER", false, 0, null, 1));
            hashMap.put("isFreeTrial", new r1.c_2.a_2("isFreeTrial", "INTEGER", true, 0, null, 1));
            hashMap.put("isGracePeriod", new r1.c_2.a_2("isGracePeriod", "INTEGER", true, 0, null, 1));
            hashMap.put("isAccountHold", new r1.c_2.a_2("isAccountHold", "INTEGER", true, 0, null, 1));
            hashMap.put("isPaused", new r1.c_2.a_2("isPaused", "INTEGER", true, 0, null, 1));
            hashMap.put("isAcknowledged", new r1.c_2.a_2("isAcknowledged", "INTEGER", true, 0, null, 1));
            hashMap.put("autoResumeTimeMillis", new r1.c_2.a_2("autoResumeTimeMillis", "INTEGER", false, 0, null, 1));
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(0);
            r1.c_2 expected = new r1.c_2("subscriptions", hashMap, hashSet, hashSet2);
            r1.c_2 existing = r1.c_2.a(db, "subscriptions");
            // A mismatch in any column name, type or flag makes equals false, so the first
            // argument of the result reports whether the table is valid.
            if (expected.equals(existing)) {
                return new u_2.b_2(true, null);
            }
            // The message prints both table descriptions so the differing column can be found by
            // comparing them.
            return new u_2.b_2(false, "subscriptions(com.smart.scanner.data.SubscriptionStatus).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
    }

    @Override
    public final InvalidationTracker e() {
        // Both maps are empty, so "subscriptions" is the only table tracked, with no views or
        // shadow tables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "subscriptions");
    }

    @Override
    public final s1.c_2 f(p1.d_2 databaseConfiguration) {
        // The version passed to the delegate here is 2, and the two strings are the identity hash
        // and a second hash.
        u_2 roomOpenHelper = new u_2(databaseConfiguration, new OpenHelperDelegate(2), "4b962e1d3a3cc2991645852211e5b8b1", "560efbab4ad0dea6f85f72d554b93ca9");
        s1.c_2.b_2.a_2 builder = s1.c_2.b_2.a(databaseConfiguration.a);
        builder.b = databaseConfiguration.b;
        builder.c = roomOpenHelper;
        // The builder takes the context-like value from config.a, config.b and the helper;
        // config.c then creates the final object from it.
        return databaseConfiguration.c.a(builder.a());
    }

    @Override
    public final List g(Map map) {
        // No migrations are supplied for any input map.
        return new ArrayList();
    }

    @Override
    public final Set<Class<Object>> i() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        HashMap hashMap = new HashMap();
        // SubscriptionStatusDao is registered with no dependent types.
        hashMap.put(SubscriptionStatusDao.class, Collections.emptyList());
        return hashMap;
    }
}
