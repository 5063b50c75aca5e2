/*
 * Confirm-button handler for a password-protect dialog that serves two screens by mode: mode 0
 * works on GroupDocumentActivity and any other mode on TabMainActivity. Both paths read the
 * password and confirm fields. Empty input or a mismatch shows a toast and keeps the dialog open.
 * Otherwise a share or save task starts with the password and the dialog is dismissed. A
 * saveOrShare value equal to "share" picks sharing; any other value saves.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.TabMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordDialogClickListener
implements View.OnClickListener {
    public final BaseActivity activity;
    public final EditText confirmField;
    public final Dialog dialog;
    /**
     * 0 selects the GroupDocumentActivity path; other values cast the activity to TabMainActivity.
     */
    public final int mode;
    /**
     * Document or group name; mode 0 passes it only to SharePdfTask, while the other mode passes
     * it to both tasks.
     */
    public final String name;
    public final EditText passwordField;
    /**
     * Output file name, used only when saving.
     */
    public final String pdfName;
    public final String saveOrShare;

    public PasswordDialogClickListener(EditText passwordField, EditText confirmField, BaseActivity baseActivity, String saveOrShare, String name, Dialog dialog, String pdfName, int mode) {
        this.mode = mode;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.activity = baseActivity;
        this.saveOrShare = saveOrShare;
        this.name = name;
        this.dialog = dialog;
        this.pdfName = pdfName;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                EditText passwordText = this.passwordField;
                EditText confirmText = this.confirmField;
                // Throws ClassCastException if mode 0 is used with an activity other than
                // GroupDocumentActivity.
                GroupDocumentActivity groupDocumentActivity = (GroupDocumentActivity)this.activity;
                String saveOrShare = this.saveOrShare;
                String str = this.name;
                Dialog dialog = this.dialog;
                String name = this.pdfName;
                Intrinsics.checkNotNullParameter(passwordText, "$etEnterPass");
                Intrinsics.checkNotNullParameter(confirmText, "$etConfirmPass");
                Intrinsics.checkNotNullParameter(groupDocumentActivity, "this$0");
                Intrinsics.checkNotNullParameter(saveOrShare, "$saveOrShare");
                Intrinsics.checkNotNullParameter(str, "$str");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(name, "$name");
                // Both fields must be non-empty; whitespace-only text counts as entered, because
                // it is compared to "" without trimming.
                if (!Intrinsics.areEqual(passwordText.getText().toString(), "") && !Intrinsics.areEqual(confirmText.getText().toString(), "")) {
                    // The two fields must match exactly, case included, and the matched text is
                    // the password passed on.
                    if (Intrinsics.areEqual(passwordText.getText().toString(), confirmText.getText().toString())) {
                        if (Intrinsics.areEqual(saveOrShare, "share")) {
                            // The label "PDF With Password", the password, an empty string, the
                            // name and "all" go to the share task in this order.
                            groupDocumentActivity.new SharePdfTask("PDF With Password", passwordText.getText().toString(), "", str, "all").execute(new String[0]);
                        } else {
                            groupDocumentActivity.new SavePdfTask("PDF With Password", passwordText.getText().toString(), name).execute(new String[0]);
                        }
                        // Dismissed only after a task starts, so both error paths leave the dialog
                        // open for another try.
                        dialog.dismiss();
                        break;
                    }
                    // The mismatch message stays up longer (LENGTH_LONG) than the empty-field one.
                    Toast.makeText(groupDocumentActivity.getApplicationContext(), "Your password & Confirm password do not match.", Toast.LENGTH_LONG).show();
                    break;
                }
                Toast.makeText(groupDocumentActivity.getApplicationContext(), "Please Enter Password", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                EditText passwordText = this.passwordField;
                EditText confirmText = this.confirmField;
                TabMainActivity tabMainActivity = (TabMainActivity)this.activity;
                String saveOrShare = this.saveOrShare;
                String name = this.name;
                Dialog dialog = this.dialog;
                String pdfName = this.pdfName;
                Intrinsics.checkNotNullParameter(passwordText, "$etEnterPswrd");
                Intrinsics.checkNotNullParameter(confirmText, "$etConfirmPswrd");
                Intrinsics.checkNotNullParameter(tabMainActivity, "this$0");
                Intrinsics.checkNotNullParameter(saveOrShare, "$saveOrShare");
                Intrinsics.checkNotNullParameter(name, "$name");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(pdfName, "$pdfName");
                if (!Intrinsics.areEqual(passwordText.getText().toString(), "") && !Intrinsics.areEqual(confirmText.getText().toString(), "")) {
                    if (Intrinsics.areEqual(passwordText.getText().toString(), confirmText.getText().toString())) {
                        if (Intrinsics.areEqual(saveOrShare, "share")) {
                            // TabMainActivity's tasks take the name first and then the label,
                            // unlike GroupDocumentActivity's tasks, which put the label first.
                            tabMainActivity.new SharePdfTask(name, "PDF With Password", passwordText.getText().toString(), "", "all").execute(new String[0]);
                        } else {
                            tabMainActivity.new SavePdfTask(name, "PDF With Password", passwordText.getText().toString(), pdfName).execute(new String[0]);
                        }
                        dialog.dismiss();
                        break;
                    }
                    Toast.makeText(tabMainActivity.getApplicationContext(), "Your password & Confirm password do not match.", Toast.LENGTH_LONG).show();
                    break;
                }
                // Empty-field message; the default branch needs no break because it is the last
                // case.
                Toast.makeText(tabMainActivity.getApplicationContext(), "Please Enter Password", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
