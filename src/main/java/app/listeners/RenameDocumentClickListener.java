/*
 * Click handler for a rename dialog. An empty name, or one starting with a digit, gets a toast and
 * leaves the dialog open. Otherwise the group is renamed through the activity's documentHelper,
 * the dialog closes, and the new name is stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.SavedEditDocumentActivity;

public final class RenameDocumentClickListener implements View.OnClickListener {
    public final SavedEditDocumentActivity activity;
    public final EditText nameField;
    public final String oldName;
    public final Dialog dialog;

    public RenameDocumentClickListener(SavedEditDocumentActivity activity, EditText nameField, String oldName, Dialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.oldName = oldName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both checks test the raw text before trimming: "7 notes" is rejected for its leading
        // digit, while " 7 notes" passes because its first character is a space.
        if (nameField.getText().toString().equals("") || Character.isDigit(nameField.getText().toString().charAt(0))) {
            Toast.makeText(activity, "Please Enter Valid Document Name!", Toast.LENGTH_SHORT).show();
        } else {
            // The rename, documentName and the group screen's groupName all get the trimmed text,
            // so later lookups by name find the row.
            activity.documentHelper.renameGroup(activity, oldName, nameField.getText().toString().trim());
            dialog.dismiss();
            activity.documentName = nameField.getText().toString().trim();
            GroupDocumentActivity.groupName = nameField.getText().toString().trim();
        }
    }
}
