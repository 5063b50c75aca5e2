// Stand-in for the members of Room's InvalidationTracker that app.task's copies reach, under the R8 names they use (androidx.room.c_2; Room keeps these members package-private, no public API offers them): the observer registry and the per-table observer counts. No database is attached, so syncing turns the counts into the wanted trigger states without writing SQL triggers.
package androidx.room;

import androidx.arch.core.internal.SafeIterableMap;

import java.io.Closeable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class c_2 {

    /** ObservedTableTracker: observer count per table (a), trigger state per table (b), and whether they must be synced (d). */
    public static final class b_2 {
        public final long[] a;
        public final boolean[] b;
        public boolean d;

        private b_2(int tableCount) {
            this.a = new long[tableCount];
            this.b = new boolean[tableCount];
        }
    }

    /** Observer: the tables it watches; told which of them changed. */
    public abstract static class c_3 {
        private final String[] tables;

        protected c_3(String... tables) {
            this.tables = tables.clone();
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    /** ObserverWrapper: an observer with the ids (b) and names of its tables. */
    public static final class d_2 {
        private final c_3 observer;
        public final int[] b;
        private final String[] tableNames;

        private d_2(c_3 observer, int[] tableIds, String[] tableNames) {
            this.observer = observer;
            this.b = tableIds;
            this.tableNames = tableNames;
        }

        /** notifyByTableNames: tells the observer which of the given tables it watches, if any. */
        public void b(String[] tables) {
            Set<String> invalidated = new HashSet<>();
            for (String table : tables) {
                for (String own : tableNames) {
                    if (own.equalsIgnoreCase(table)) {
                        invalidated.add(own);
                    }
                }
            }
            if (!invalidated.isEmpty()) {
                observer.onInvalidated(invalidated);
            }
        }
    }

    /** Observers and their wrappers; guarded by its own monitor. */
    public final SafeIterableMap<c_3, d_2> j = new SafeIterableMap<>();
    public final b_2 i;
    /** trackerLock. */
    public final Object l = new Object();
    /** Whether the tracker has been set up on an open database. */
    public boolean g_3;
    /** The statement that clears the modified-tables log, while one is open. */
    public Closeable h;
    private final Map<String, Integer> tableIds = new HashMap<>();

    c_2(String... tableNames) {
        for (int k = 0; k < tableNames.length; k++) {
            tableIds.put(tableNames[k].toLowerCase(Locale.US), k);
        }
        this.i = new b_2(tableNames.length);
    }

    /** addObserver: registers the observer once and counts it for each of its tables. */
    public void a(c_3 observer) {
        int[] ids = new int[observer.tables.length];
        for (int k = 0; k < ids.length; k++) {
            Integer id = tableIds.get(observer.tables[k].toLowerCase(Locale.US));
            if (id == null) {
                throw new IllegalArgumentException("There is no table with name " + observer.tables[k]);
            }
            ids[k] = id;
        }
        d_2 wrapper = new d_2(observer, ids, observer.tables);
        d_2 current;
        synchronized (j) {
            current = j.putIfAbsent(observer, wrapper);
        }
        if (current == null) {
            boolean needsSync = false;
            synchronized (i) {
                for (int id : ids) {
                    long count = i.a[id];
                    i.a[id] = count + 1;
                    if (count == 0) {
                        i.d = true;
                        needsSync = true;
                    }
                }
            }
            if (needsSync) {
                e();
            }
        }
    }

    /** syncTriggers: a table's trigger is on exactly while some observer watches it. */
    public void e() {
        synchronized (i) {
            if (!i.d) {
                return;
            }
            for (int k = 0; k < i.a.length; k++) {
                i.b[k] = i.a[k] > 0;
            }
            i.d = false;
        }
    }
}
