/*
 * Handles the confirm button of a rename dialog in GroupDocumentActivity. It validates the entered
 * name, renames the group in the activity's DocumentStore, closes the dialog and shows the new
 * name as the screen title.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.scanner.activity.GroupDocumentActivity;

import db.DocumentStore;
import kotlin.jvm.internal.Intrinsics;

public final class RenameDocumentClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final EditText nameField;
    public final GroupDocumentActivity activity;
    public final String docName;

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The || short-circuits, so charAt(0) runs only on non-empty text; "1st batch" is
        // rejected. The check uses the untrimmed text, so " a" passes and is saved as "a".
        if (Intrinsics.areEqual(nameField.getText().toString(), "") || Character.isDigit(nameField.getText().toString().charAt(0))) {
            Toast.makeText(activity, "Please Enter Valid Document Name!", Toast.LENGTH_SHORT).show();
            return;
        }
        DocumentStore documentStore = activity.dbHelper;
        Intrinsics.checkNotNull(documentStore);
        documentStore.renameGroup(activity, docName, nameField.getText().toString().trim());
        dialog.dismiss();
        // groupName is static, so the new name is stored on the class rather than on this instance
        // before the title reads it.
        GroupDocumentActivity.groupName = nameField.getText().toString().trim();
        TextView textView = activity.titleView;
        Intrinsics.checkNotNull(textView);
        textView.setText(GroupDocumentActivity.groupName);
    }

    public RenameDocumentClickListener2(EditText editText, GroupDocumentActivity groupDocumentActivity, String str, Dialog dialog) {
        this.nameField = editText;
        this.activity = groupDocumentActivity;
        this.docName = str;
        this.dialog = dialog;
    }
}
