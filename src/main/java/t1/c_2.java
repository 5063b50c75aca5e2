package t1;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The framework database behind an s1.b_2 handle: l runs one SQL statement (execSQL). */
public class c_2 extends s1.b_2 {
    public c_2(SupportSQLiteDatabase db) {
        super(db);
    }

    public void l(String sql) {
        db.execSQL(sql);
    }
}
