package s1;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * A SupportSQLiteOpenHelper made by the generated database code. b_2 is its Configuration; a
 * Configuration is built with b_2.a(context), then b (name), c (callback) and a() (build).
 */
public class c_2 {
    public final SupportSQLiteOpenHelper helper;

    public c_2(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static class b_2 {
        public final SupportSQLiteOpenHelper.Configuration configuration;

        public b_2(SupportSQLiteOpenHelper.Configuration configuration) {
            this.configuration = configuration;
        }

        public static a_2 a(Context context) {
            return new a_2(context);
        }

        public static class a_2 {
            public final Context context;
            public String b;
            public SupportSQLiteOpenHelper.Callback c;

            public a_2(Context context) {
                this.context = context;
            }

            public b_2 a() {
                return new b_2(SupportSQLiteOpenHelper.Configuration.builder(context).name(b).callback(c).build());
            }
        }
    }
}
