package s1;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** An open SupportSQLiteDatabase, as the generated database code receives it. */
public class b_2 {
    public final SupportSQLiteDatabase db;

    public b_2(SupportSQLiteDatabase db) {
        this.db = db;
    }
}
