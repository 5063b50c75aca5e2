package com.smart.scanner.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Done button of the set-password dialog that ProtectPdfClickListener opens on
 * SavedEditDocumentActivity. Both fields must be non-empty and equal (as typed, no trimming);
 * otherwise a toast is shown and the dialog stays open. Then the document's pages are exported as
 * a password-protected PDF and the dialog closes.
 */
public final class PdfPasswordDoneListener implements View.OnClickListener {
    public final SavedEditDocumentActivity activity;
    public final EditText passwordField;
    public final EditText confirmField;
    public final Dialog dialog;

    public PdfPasswordDoneListener(SavedEditDocumentActivity activity, EditText passwordField, EditText confirmField, Dialog dialog) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String password = passwordField.getText().toString();
        String confirm = confirmField.getText().toString();
        if (password.equals("") || confirm.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "Please Enter Password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(confirm)) {
            Toast.makeText(activity.getApplicationContext(), "Your password & Confirm password do not match.", Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (SavedEditDocumentActivity.Page page : activity.pages) {
            paths.add(page.pagePath);
        }
        activity.new ExportTask(paths, "PDF With Password", password, activity.documentName).execute(new String[0]);
        dialog.dismiss();
    }
}
