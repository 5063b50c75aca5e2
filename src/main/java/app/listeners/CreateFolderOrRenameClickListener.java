/*
 * Confirms a name dialog in one of two modes, chosen by which constructor built the listener. Mode
 * 0, on MainActivity, creates a group and adds an "alldocs" row for it. When a source group name
 * is given, it also copies that group's pages into the new group and deletes the source once every
 * copy succeeded. Mode 1, on TabMainActivity, renames an existing group. Both modes reject bad
 * names with a toast and leave the dialog open. On success they write through the activity's
 * DocumentStore, dismiss the dialog and start the activity's reload task.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.MainActivity;
import com.smart.scanner.activity.TabMainActivity;
import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;

import common.AppState;
import db.DocumentStore;
import kotlin.jvm.internal.Intrinsics;
import model.PageItem2;

public final class CreateFolderOrRenameClickListener implements View.OnClickListener {
    /**
     * 0 from the MainActivity constructor and 1 from the TabMainActivity one; onClick treats any
     * value other than 0 as rename mode.
     */
    public final int kind;
    public final EditText editText;
    /**
     * In mode 0 this is the source group whose pages move into the new group, and an empty string
     * means plain creation. In mode 1 it is the current name of the group being renamed.
     */
    public final String name;
    /**
     * Cast to MainActivity or TabMainActivity in onClick according to kind, so the two must match.
     */
    public final BaseActivity baseActivity;
    public final Dialog dialog;

    public CreateFolderOrRenameClickListener(EditText editText, String name, MainActivity mainActivity, Dialog dialog) {
        this.kind = 0;
        this.editText = editText;
        this.name = name;
        this.baseActivity = mainActivity;
        this.dialog = dialog;
    }

    public CreateFolderOrRenameClickListener(EditText editText, TabMainActivity tabMainActivity, String name, Dialog dialog) {
        this.kind = 1;
        this.editText = editText;
        this.baseActivity = tabMainActivity;
        this.name = name;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        EditText editText = this.editText;
        Dialog dialog = this.dialog;
        BaseActivity baseActivity = this.baseActivity;
        String str = this.name;
        // Default toast message for rejected names; rename mode replaces it with valid_name for
        // empty or digit-first input.
        int i2 = R.string.white_space_removed;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) baseActivity;
                Intrinsics.checkNotNullParameter(editText, "$etFolderName");
                Intrinsics.checkNotNullParameter(str, "$groupName");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                String text = editText.getText().toString();
                // strip leading and trailing characters up to the space character
                int end = text.length() - 1;
                int start = 0;
                boolean atEnd = false;
                while (start <= end) {
                    boolean isSpace = Intrinsics.compare(text.charAt(!atEnd ? start : end), 32) <= 0;
                    if (atEnd) {
                        if (!isSpace) {
                            break;
                        } else {
                            end--;
                        }
                    } else if (isSpace) {
                        start++;
                    } else {
                        atEnd = true;
                    }
                }
                String folderName = text.subSequence(start, end + 1).toString();
                // A name that is blank after trimming shows name_required; the dialog stays open
                // and nothing is written.
                if (!(folderName.length() > 0)) {
                    MainActivity mainActivity2 = MainActivity.instance;
                    Toast.makeText(mainActivity2, mainActivity.getString(R.string.name_required), Toast.LENGTH_SHORT).show();
                } else {
                    // Spaces inside the trimmed name are rejected too, e.g. "My Bills"; the early
                    // return leaves the dialog open.
                    if (folderName.contains(" ")) {
                        Toast.makeText(MainActivity.instance, mainActivity.getString(i2), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Formatted current time stored in the new row's "date" column.
                    String date = AppState.formatDate("yyyy-MM-dd  hh:mm a");
                    // A non-empty source name selects move mode; both branches first create the
                    // group and its "alldocs" row the same way.
                    if (str.length() != 0) {
                        DocumentStore documentStore = mainActivity.database;
                        Intrinsics.checkNotNull(documentStore);
                        // Creates the group, then records it in "alldocs" with the current tag and
                        // an empty "firstimage"; the writable database is closed right after the
                        // insert.
                        documentStore.createGroup(folderName);
                        SQLiteOpenHelper openHelper = mainActivity.database;
                        Intrinsics.checkNotNull(openHelper);
                        String defaultTag = AppState.currentTag;
                        SQLiteDatabase writableDatabase = openHelper.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("name", folderName);
                        contentValues.put("date", date);
                        contentValues.put("tag", defaultTag);
                        contentValues.put("firstimage", "");
                        writableDatabase.insert("alldocs", null, contentValues);
                        writableDatabase.close();
                        DocumentStore documentStore2 = mainActivity.database;
                        Intrinsics.checkNotNull(documentStore2);
                        // Pages are read from the source group named by str.
                        ArrayList<PageItem2> documents = documentStore2.getDocuments(str);
                        int size = documents.size();
                        boolean moved = false;
                        // Copies page by page and stops at the first addGroupDocument result of 0
                        // or less, leaving moved false. Pages copied before that failure stay in
                        // the new group. An empty source group also leaves moved false.
                        for (int index = 0; index < size; index++) {
                            Object item = documents.get(index);
                            Intrinsics.checkNotNullExpressionValue(item, "allFileList[i]");
                            PageItem2 page = (PageItem2) item;
                            DocumentStore documentStore3 = mainActivity.database;
                            Intrinsics.checkNotNull(documentStore3);
                            if (documentStore3.addGroupDocument(folderName, page.name, page.imagePath) <= 0L) {
                                moved = false;
                                break;
                            }
                            moved = true;
                        }
                        // The source group is deleted and success reported only when every page
                        // was copied; otherwise both groups remain.
                        if (moved) {
                            Toast.makeText(MainActivity.instance, mainActivity.getString(R.string.move_success), Toast.LENGTH_SHORT).show();
                            DocumentStore documentStore4 = mainActivity.database;
                            Intrinsics.checkNotNull(documentStore4);
                            documentStore4.deleteGroup(str);
                        }
                    } else {
                        DocumentStore documentStore = mainActivity.database;
                        Intrinsics.checkNotNull(documentStore);
                        documentStore.createGroup(folderName);
                        SQLiteOpenHelper openHelper = mainActivity.database;
                        Intrinsics.checkNotNull(openHelper);
                        String defaultTag = AppState.currentTag;
                        SQLiteDatabase writableDatabase = openHelper.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("name", folderName);
                        contentValues.put("date", date);
                        contentValues.put("tag", defaultTag);
                        contentValues.put("firstimage", "");
                        writableDatabase.insert("alldocs", null, contentValues);
                        writableDatabase.close();
                    }
                    // Reload and dismissal happen in both create paths, including a move that
                    // stopped partway.
                    mainActivity.new LoadGroupsTask().execute(new String[0]);
                    dialog.dismiss();
                }
                return;
            default:
                TabMainActivity tabMainActivity = (TabMainActivity) baseActivity;
                Intrinsics.checkNotNullParameter(editText, "$editText");
                Intrinsics.checkNotNullParameter(tabMainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$name");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                String input = editText.getText().toString();
                // Empty input is tested before charAt(0), so the short-circuit || never indexes an
                // empty string. Input whose first character is a digit, e.g. "2024docs", is also
                // rejected.
                if (Intrinsics.areEqual(input, "") || Character.isDigit(editText.getText().toString().charAt(0))) {
                    i2 = R.string.valid_name;
                } else if (editText.getText().toString().contains(" ")) {
                    i2 = R.string.white_space_removed;
                } else {
                    DocumentStore documentStore5 = tabMainActivity.database;
                    Intrinsics.checkNotNull(documentStore5);
                    String text2 = editText.getText().toString();
                    // strip leading and trailing characters up to the space character
                    int end2 = text2.length() - 1;
                    int start2 = 0;
                    boolean atEnd2 = false;
                    while (start2 <= end2) {
                        boolean isSpace2 = Intrinsics.compare(text2.charAt(!atEnd2 ? start2 : end2), 32) <= 0;
                        if (atEnd2) {
                            if (!isSpace2) {
                                break;
                            } else {
                                end2--;
                            }
                        } else if (isSpace2) {
                            start2++;
                        } else {
                            atEnd2 = true;
                        }
                    }
                    // Passes the activity, the old name and the trimmed new name to the store.
                    documentStore5.renameGroup(tabMainActivity, str, text2.subSequence(start2, end2 + 1).toString());
                    dialog.dismiss();
                    // The dialog closes before the document list reload starts.
                    tabMainActivity.new LoadDocumentsTask().execute(new String[0]);
                    return;
                }
                // Shared error path for both rejections; the dialog stays open so the user can
                // correct the name.
                Toast.makeText(tabMainActivity, tabMainActivity.getString(i2), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
