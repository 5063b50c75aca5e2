/*
 * Validates the folder name typed into a dialog and, when it is valid, creates that group and adds
 * a matching row to the alldocs table of the activity's DocumentStore. If groupName is non-empty,
 * each entry of that existing group is then added to the new folder in turn, and the old group is
 * deleted only when every add succeeded. Both valid paths end by starting the activity's
 * LoadDocumentsTask and dismissing the dialog; invalid input only shows a toast and leaves the
 * dialog open.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.TabMainActivity;
import com.tiny.cam.pdf.scanner.R;

import model.PageItem2;

import java.util.ArrayList;

import common.AppState;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import db.DocumentStore;

public final class CreateFolderListener implements View.OnClickListener {

    public final EditText folderNameInput;

    public final String groupName;

    public CreateFolderListener(EditText folderNameInput, String groupName, TabMainActivity activity, Dialog dialog) {
        this.folderNameInput = folderNameInput;
        this.groupName = groupName;
        this.activity = activity;
        this.dialog = dialog;
    }

    public final TabMainActivity activity;

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {

        EditText etFolderName = this.folderNameInput;
        String groupName = this.groupName;
        TabMainActivity tabActivity = this.activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(etFolderName, "$etFolderName");
        Intrinsics.checkNotNullParameter(groupName, "$groupName");
        Intrinsics.checkNotNullParameter(tabActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        String input = etFolderName.getText().toString();
        // Trim leading and trailing whitespace
        int end = input.length() - 1;
        // Two-pointer trim: start moves forward past leading blanks until one character is kept,
        // then end moves back past trailing ones. For "  ab " start stops at 2 and end at 3,
        // giving "ab"; all-blank input ends with start past end and yields an empty string.
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // Any character with code 32 or below counts as blank, so tabs and newlines are
            // trimmed as well as spaces.
            boolean isWhitespace = Intrinsics.compare(input.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                end--;
            }
        }
        String folderName = input.subSequence(start, end + 1).toString();
        // An empty trimmed name skips all database work and falls through to the name_required
        // toast at the end.
        if (folderName.length() > 0) {
            // When the name holds a space, the white_space_removed toast is shown and nothing is written.
            if (!StringsKt.contains(folderName, " ", false)) {
                String date = AppState.formatDate("yyyy-MM-dd  hh:mm a");
                // The nested ternary is true when groupName is non-empty, which selects the path
                // that also moves the old group's entries.
                if ((groupName.length() == 0 ? 1 : 0) == 0) {
                    DocumentStore databaseHelper = tabActivity.database;
                    Intrinsics.checkNotNull(databaseHelper);
                    databaseHelper.createGroup(folderName);
                    SQLiteOpenHelper sQLiteOpenHelper = tabActivity.database;
                    Intrinsics.checkNotNull(sQLiteOpenHelper);
                    // The new row takes its tag from the shared AppState.currentTag at click time,
                    // and firstimage is stored as an empty string.
                    String tag = AppState.currentTag;
                    SQLiteDatabase writableDatabase = sQLiteOpenHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("name", folderName);
                    contentValues.put("date", date);
                    contentValues.put("tag", tag);
                    contentValues.put("firstimage", "");
                    writableDatabase.insert("alldocs", null, contentValues);
                    // The handle is closed right after the insert; the reads and adds that follow
                    // go through DocumentStore methods instead.
                    writableDatabase.close();
                    DocumentStore databaseHelper2 = tabActivity.database;
                    Intrinsics.checkNotNull(databaseHelper2);
                    ArrayList<PageItem2> allFileList = databaseHelper2.getGroupItems(groupName);
                    int size = allFileList.size();
                    int index = 0;
                    // allMoved starts false, so an empty source group is neither reported as moved
                    // nor deleted.
                    boolean allMoved = false;
                    while (index < size) {
                        Object item = allFileList.get(index);
                        Intrinsics.checkNotNullExpressionValue(item, "allFileList[i]");
                        PageItem2 pageItem2 = (PageItem2) item;
                        DocumentStore databaseHelper3 = tabActivity.database;
                        Intrinsics.checkNotNull(databaseHelper3);
                        // A result of zero or less stops the loop at the first failing entry.
                        // Example: with three entries where the second returns 0, the first is not
                        // removed from the new folder here, allMoved is false and groupName is
                        // kept.
                        if (databaseHelper3.addGroupDocument(folderName, pageItem2.name, pageItem2.imagePath) <= 0) {
                            allMoved = false;
                            break;
                        } else {
                            index++;
                            allMoved = true;
                        }
                    }
                    if (allMoved) {
                        TabMainActivity context2 = TabMainActivity.instance;
                        Toast.makeText(context2, tabActivity.getString(R.string.move_success), Toast.LENGTH_SHORT).show();
                        DocumentStore databaseHelper4 = tabActivity.database;
                        Intrinsics.checkNotNull(databaseHelper4);
                        databaseHelper4.deleteGroup(groupName);
                    }
                } else {
                    DocumentStore databaseHelper3 = tabActivity.database;
                    Intrinsics.checkNotNull(databaseHelper3);
                    databaseHelper3.createGroup(folderName);
                    SQLiteOpenHelper sQLiteOpenHelper2 = tabActivity.database;
                    Intrinsics.checkNotNull(sQLiteOpenHelper2);
                    String tag = AppState.currentTag;
                    SQLiteDatabase writableDatabase2 = sQLiteOpenHelper2.getWritableDatabase();
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("name", folderName);
                    contentValues2.put("date", date);
                    contentValues2.put("tag", tag);
                    contentValues2.put("firstimage", "");
                    writableDatabase2.insert("alldocs", null, contentValues2);
                    writableDatabase2.close();
                }
                // The tabActivity.new syntax creates the activity's inner LoadDocumentsTask; it
                // runs after either branch, before the dialog closes.
                tabActivity.new LoadDocumentsTask().execute(new String[0]);
                dialog.dismiss();
                return;
            }
            // Reached only for a non-empty name containing a space; the dialog is not dismissed on
            // this path.
            TabMainActivity context3 = TabMainActivity.instance;
            Toast.makeText(context3, tabActivity.getString(R.string.white_space_removed), Toast.LENGTH_SHORT).show();
            return;
        }
        TabMainActivity context4 = TabMainActivity.instance;
        Toast.makeText(context4, tabActivity.getString(R.string.name_required), Toast.LENGTH_SHORT).show();
    }
}
