package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.PageItem2;
import tables.TableNames;

/**
 * The documents database. The table "alldocs" lists the groups (name, date, tag, firstimage); each
 * group keeps its pages in its own table, named by {@link TableNames#toTableName} from the group
 * name, with the columns imgname (page name), imgpath (image file) and imgnote (HTML note).
 * Group arguments may be given as display name or as table name: tables are always looked up
 * through the table-name form.
 */
public class DocumentStore extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "documents.db";
    public static final int DATABASE_VERSION = 1;
    public static final String GROUPS_TABLE = "alldocs";
    public static final String DEFAULT_NOTE = "Insert text here...";

    public DocumentStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + GROUPS_TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date TEXT, tag TEXT, firstimage TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The quoted table identifier of a group. */
    public static String table(String group) {
        String name = TableNames.toTableName(group, " ");
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** WHERE clause matching a group's alldocs row by display name or by table name. */
    private static final String GROUP_MATCH = "name = ? OR replace(name, ' ', '') = ?";

    private static String[] groupArgs(String group) {
        return new String[]{group, TableNames.toTableName(group, " ")};
    }

    // ---- groups --------------------------------------------------------------------------------

    /** Creates the group's page table if it does not exist yet. The alldocs row is written by the caller. */
    public void createGroup(String group) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(group)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, imgname TEXT, imgpath TEXT, imgnote TEXT)");
    }

    /** All groups, in insertion order. */
    public ArrayList<PageItem2> getAllGroups() {
        return queryGroups(null, null);
    }

    /** The groups with the given tag. */
    public ArrayList<PageItem2> getGroupsByTag(String tag) {
        return queryGroups("tag = ?", new String[]{tag});
    }

    private ArrayList<PageItem2> queryGroups(String selection, String[] args) {
        ArrayList<PageItem2> groups = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor c = db.query(GROUPS_TABLE, new String[]{"name", "date", "tag", "firstimage"},
                selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                PageItem2 item = new PageItem2();
                item.name = c.getString(0);
                item.date = c.getString(1);
                item.tag = c.getString(2);
                item.imagePath = c.getString(3);
                groups.add(item);
            }
        }
        return groups;
    }

    /** Renames a group: its alldocs row and its page table. */
    public void renameGroup(Context context, String oldName, String newName) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("name", newName);
            db.update(GROUPS_TABLE, values, GROUP_MATCH, groupArgs(oldName));
            if (!TableNames.toTableName(oldName, " ").equals(TableNames.toTableName(newName, " "))
                    && hasTable(db, oldName)) {
                db.execSQL("ALTER TABLE " + table(oldName) + " RENAME TO " + table(newName));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes a group: its alldocs row and its page table (the image files stay). */
    public void deleteGroup(String group) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(GROUPS_TABLE, GROUP_MATCH, groupArgs(group));
        db.execSQL("DROP TABLE IF EXISTS " + table(group));
    }

    /** Sets the path of the group's first page image, shown on the group's row. */
    public void updateFirstImage(String group, String imagePath) {
        ContentValues values = new ContentValues();
        values.put("firstimage", imagePath);
        getWritableDatabase().update(GROUPS_TABLE, values, GROUP_MATCH, groupArgs(group));
    }

    // ---- pages ---------------------------------------------------------------------------------

    /** The pages of a group, in the order they were added; an unknown group has none. */
    public ArrayList<PageItem2> getDocuments(String group) {
        ArrayList<PageItem2> pages = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        if (!hasTable(db, group)) {
            return pages;
        }
        try (Cursor c = db.rawQuery("SELECT imgname, imgpath, imgnote FROM " + table(group) + " ORDER BY id", null)) {
            while (c.moveToNext()) {
                PageItem2 item = new PageItem2();
                item.name = c.getString(0);
                item.imagePath = c.getString(1);
                item.noteText = c.getString(2);
                pages.add(item);
            }
        }
        return pages;
    }

    /**
     * Adds a page to a group (creating the group's table if needed) and returns its row id, or -1
     * when the insert failed. A group without a first image gets this page's image.
     */
    public long addGroupDocument(String group, String pageName, String imagePath) {
        createGroup(group);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("imgname", pageName);
        values.put("imgpath", imagePath);
        values.put("imgnote", DEFAULT_NOTE);
        long id = db.insert(table(group), null, values);
        if (id > 0) {
            ContentValues first = new ContentValues();
            first.put("firstimage", imagePath);
            db.update(GROUPS_TABLE, first,
                    "(" + GROUP_MATCH + ") AND (firstimage IS NULL OR firstimage = '')", groupArgs(group));
        }
        return id;
    }

    /** The pages of a group, as the move and create-folder listeners ask for them ({@link #getDocuments}). */
    public ArrayList<PageItem2> getGroupDocuments(String group) {
        return getDocuments(group);
    }

    public ArrayList<PageItem2> getGroupItems(String group) {
        return getDocuments(group);
    }

    /** Deletes one page of a group, as the page-delete listener asks for it ({@link #deleteGroupDocument}). */
    public void deleteGroupEntry(String group, String pageName) {
        deleteGroupDocument(group, pageName);
    }

    /** Deletes one page of a group by its page name. */
    public void deleteGroupDocument(String group, String pageName) {
        SQLiteDatabase db = getWritableDatabase();
        if (hasTable(db, group)) {
            db.delete(table(group), "imgname = ?", new String[]{pageName});
        }
    }

    /** Points a page of a group at a new image file, and the group's first image too when it was the old one. */
    public void updatePageImage(String group, String pageName, String oldPath, String newPath) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("imgpath", newPath);
        db.update(table(group), values, "imgname = ?", new String[]{pageName});
        ContentValues first = new ContentValues();
        first.put("firstimage", newPath);
        db.update(GROUPS_TABLE, first, "(" + GROUP_MATCH + ") AND firstimage = ?",
                new String[]{group, TableNames.toTableName(group, " "), oldPath});
    }

    private static boolean hasTable(SQLiteDatabase db, String group) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",
                new String[]{TableNames.toTableName(group, " ")})) {
            return c.moveToFirst();
        }
    }
}
