package p1;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Room's DatabaseConfiguration as the generated code reads it: a (context), b (name), c (open-helper factory). */
public class d_2 {
    public final DatabaseConfiguration configuration;
    public final Context a;
    public final String b;
    public final Factory c;

    public d_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new Factory(configuration.sqliteOpenHelperFactory);
    }

    /** The open-helper factory: a creates the helper for a configuration. */
    public static class Factory {
        public final SupportSQLiteOpenHelper.Factory factory;

        public Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public s1.c_2 a(s1.c_2.b_2 configuration) {
            return new s1.c_2(factory.create(configuration.configuration));
        }
    }
}
