package app.task;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's RoomDatabase under the generated code's names: a is the open database, f the callbacks
 * (b_2), n initialises the invalidation tracker, e makes the tracker, f(configuration) the open
 * helper; g, i and j answer the auto-migrations, their specs and the type converters.
 */
public abstract class t extends RoomDatabase {
    public s1.b_2 a;
    public List<b_2> f;

    public abstract InvalidationTracker e();

    public abstract s1.c_2 f(p1.d_2 configuration);

    public abstract List g(Map map);

    public abstract Set<Class<Object>> i();

    public abstract Map<Class<?>, List<Class<?>>> j();

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        if (mCallbacks != null) {
            f = new ArrayList<>();
            for (RoomDatabase.Callback callback : mCallbacks) {
                f.add(new b_2(callback));
            }
        }
    }

    public void n(s1.b_2 db) {
        mDatabase = db.db;
        internalInitInvalidationTracker(db.db);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return f(new p1.d_2(configuration)).helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return e();
    }

    /** Deletes the rows of every table of the database (Room's own bookkeeping tables excepted). */
    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN "
                + "('android_metadata', 'sqlite_sequence', 'room_master_table')")) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        for (String table : tables) {
            db.execSQL("DELETE FROM `" + table.replace("`", "``") + "`");
        }
    }

    /** A RoomDatabase.Callback: a is its onOpen. */
    public static class b_2 {
        public final RoomDatabase.Callback callback;

        public b_2(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        public void a(s1.b_2 db) {
            callback.onOpen(db.db);
        }
    }
}
