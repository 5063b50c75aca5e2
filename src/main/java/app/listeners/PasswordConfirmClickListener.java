/*
 * Checks a password and its confirmation from a dialog. When both are filled in and equal, the
 * named group's PDF is protected with that password. saveOrShare decides the path: "share" starts
 * ShareGroupTask with share type "all" and no email address, and any other value starts
 * SaveGroupTask under pdfName. Validation failures show a toast and leave the dialog open. Only a
 * started task dismisses it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordConfirmClickListener implements View.OnClickListener {
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;
    public final MainActivity activity;
    public final String saveOrShare;
    public final String name;
    public final Dialog dialog;
    public final String pdfName;

    public PasswordConfirmClickListener(EditText passwordInput, EditText confirmPasswordInput, MainActivity mainActivity, String saveOrShare, String name, Dialog dialog, String pdfName) {
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.activity = mainActivity;
        this.saveOrShare = saveOrShare;
        this.name = name;
        this.dialog = dialog;
        this.pdfName = pdfName;
    }

    @Override
    public final void onClick(View view) {
        EditText passwordInput = this.passwordInput;
        EditText confirmPasswordInput = this.confirmPasswordInput;
        MainActivity mainActivity = this.activity;
        String saveOrShare = this.saveOrShare;
        String name = this.name;
        Dialog dialog = this.dialog;
        String pdfName = this.pdfName;
        Intrinsics.checkNotNullParameter(passwordInput, "$etEnterPswrd");
        Intrinsics.checkNotNullParameter(confirmPasswordInput, "$etConfirmPswrd");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(saveOrShare, "$saveOrShare");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(pdfName, "$pdfName");
        // Both fields must be non-empty. No trimming is done, so a password made only of spaces
        // passes this check.
        if (!Intrinsics.areEqual(passwordInput.getText().toString(), "") && !Intrinsics.areEqual(confirmPasswordInput.getText().toString(), "")) {
            // The comparison is exact and case-sensitive. For example, "abc" and "Abc" show the
            // mismatch toast.
            if (Intrinsics.areEqual(passwordInput.getText().toString(), confirmPasswordInput.getText().toString())) {
                // Only the exact string "share" selects sharing; any other value saves.
                if (Intrinsics.areEqual(saveOrShare, "share")) {
                    // The password is read from the first field, which at this point equals the
                    // confirmation.
                    mainActivity.new ShareGroupTask(name, "PDF With Password", passwordInput.getText().toString(), "", "all").execute(new String[0]);
                } else {
                    mainActivity.new SaveGroupTask(name, "PDF With Password", passwordInput.getText().toString(), pdfName).execute(new String[0]);
                }
                dialog.dismiss();
                return;
            }
            Toast.makeText(mainActivity.getApplicationContext(), "Your password & Confirm password do not match.", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(mainActivity.getApplicationContext(), "Please Enter Password", Toast.LENGTH_SHORT).show();
    }
}
