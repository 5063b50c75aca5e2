/*
 * Takes a client and table names at construction and, when run, walks tracker.j while holding its
 * lock, so the registrations cannot change mid-iteration.
 */
package app.task;

import androidx.room.c_2;
import androidx.room.d_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

/**
 * Passes the table names to every registered wrapper except those whose observer is the client's own (d_2.a).
 */
public final class InvalidationRunnable implements Runnable {

    public final d_2 client;

    public final String[] tables;

    public InvalidationRunnable(d_2 client, String[] tables) {
        this.client = client;
        this.tables = tables;
    }

    @Override // java.lang.Runnable
    public final void run() {
        d_2 client = this.client;
        String[] tables = this.tables;
        c_2 tracker = client.b;
        // The names are copied once, and that single copy goes to every wrapper reached.
        String[] tableNames = Arrays.copyOf(tables, tables.length);
        synchronized (tracker.j) {
            Iterator<Map.Entry<c_2.c_3, c_2.d_2>> iterator = tracker.j.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                c_2.c_3 observer = (c_2.c_3) entry.getKey();
                c_2.d_2 wrapper = (c_2.d_2) entry.getValue();
                // An observer of type d_2.a is skipped, so the client's own registration receives
                // none of these names.
                if (!(observer instanceof d_2.a)) {
                    wrapper.b(tableNames);
                }
            }
        }
    }
}
