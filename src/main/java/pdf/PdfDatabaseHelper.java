package pdf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The PDF finder's database: pdf_table_scan caches the last storage scan (name, path) and
 * pdf_table_bookmark holds per-page bookmarks (name, path, page).
 */
public class PdfDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "pdf_files.db";
    public static final int DATABASE_VERSION = 1;

    public PdfDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS pdf_table_scan(name TEXT,path TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS pdf_table_bookmark(name TEXT,path TEXT,page INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
