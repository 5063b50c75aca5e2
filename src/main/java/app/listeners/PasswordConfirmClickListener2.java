/*
 * Handles the confirm button of a set-password dialog in SavedDocumentPreviewActivity. When both
 * fields are filled and identical, AppState.selectedBitmap is saved as a password-protected PDF
 * through the activity's SavePdfTask, and the dialog closes. Otherwise a toast describes the
 * problem and the dialog stays open.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.SavedDocumentPreviewActivity;

import java.util.ArrayList;

import common.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordConfirmClickListener2 implements View.OnClickListener {
    public final EditText passwordField;
    public final EditText confirmField;
    public final SavedDocumentPreviewActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        EditText editText = passwordField;
        EditText editText2 = confirmField;
        SavedDocumentPreviewActivity savedDocumentPreviewActivity = activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(editText, "$etEnterPswrd");
        Intrinsics.checkNotNullParameter(editText2, "$etConfirmPswrd");
        Intrinsics.checkNotNullParameter(savedDocumentPreviewActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Toast makeText;
        // Fields are compared without trimming, so a single space counts as a password, and "abc"
        // against "abc " is a mismatch.
        if (Intrinsics.areEqual(editText.getText().toString(), "") || Intrinsics.areEqual(editText2.getText().toString(), "")) {
            makeText = Toast.makeText(savedDocumentPreviewActivity.getApplicationContext(), "Please Enter Password", Toast.LENGTH_SHORT);
        } else if (Intrinsics.areEqual(editText.getText().toString(), editText2.getText().toString())) {
            // SavePdfTask takes a list of bitmaps, which here holds only the selected page.
            // AppState.selectedBitmap must be set, or checkNotNull throws NullPointerException.
            ArrayList arrayList = new ArrayList();
            Bitmap bitmap = AppState.selectedBitmap;
            Intrinsics.checkNotNull(bitmap);
            arrayList.add(bitmap);
            savedDocumentPreviewActivity.new SavePdfTask(arrayList, "PDF With Password", editText.getText().toString()).execute(new String[0]);
            dialog.dismiss();
            // Returning here skips the shared makeText.show() below, which is reached only on the
            // two error paths.
            return;
        } else {
            makeText = Toast.makeText(savedDocumentPreviewActivity.getApplicationContext(), "Your password & Confirm password do not match.", Toast.LENGTH_LONG);
        }
        makeText.show();
    }

    public PasswordConfirmClickListener2(EditText editText, EditText editText2, SavedDocumentPreviewActivity savedDocumentPreviewActivity, Dialog dialog) {
        this.passwordField = editText;
        this.confirmField = editText2;
        this.activity = savedDocumentPreviewActivity;
        this.dialog = dialog;
    }
}
