/*
 * Adapts Room's open helper so that schema work can be written against one-letter abstract
 * methods. The constructor hands Room the configuration held inside p1.d_2. The nested delegate
 * takes each of Room's lifecycle calls, wraps the raw database in a new t1.c_2, and forwards it to
 * the matching abstract method. Room chooses when each hook runs, so the abstract steps follow
 * Room's order. b_2 gives the validation result a local type, so g's answer can be returned
 * straight to Room.
 */
package app.task;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's RoomOpenHelper under the generated code's names. Its Delegate a_2 takes the schema steps
 * as a (create tables), b (drop tables), c (created), d (opened), e (before migration), f (after
 * migration) and g (validate, answering a b_2 ValidationResult).
 */
public class u_2 extends RoomOpenHelper {
    public u_2(p1.d_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        // Room receives the configuration inside the holder, not the p1.d_2 holder itself.
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        public abstract void a(s1.b_2 db);

        public abstract void b(s1.b_2 db);

        public abstract void c(s1.b_2 db);

        public abstract void d(s1.b_2 db);

        public abstract void e();

        public abstract void f(s1.b_2 db);

        public abstract b_2 g(s1.b_2 db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(new t1.c_2(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(new t1.c_2(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c(new t1.c_2(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            d(new t1.c_2(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            // This is the only hook that drops its database argument, since e takes none.
            e();
        }

        @Override
        protected void onPostMigrate(SupportSQLiteDatabase db) {
            f(new t1.c_2(db));
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new t1.c_2(db));
        }
    }

    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
