package r1;

import androidx.room.util.DBUtil;

/** Room's DBUtil under the generated code's name: a drops the FTS sync triggers. */
public final class b_2 {
    private b_2() {
    }

    public static void a(s1.b_2 db) {
        DBUtil.dropFtsSyncTriggers(db.db);
    }
}
