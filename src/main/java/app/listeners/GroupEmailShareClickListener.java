/*
 * Validates an email address typed into a dialog. If it passes, the listener starts
 * GroupDocumentActivity's SharePdfTask to send the named document as a PDF, with the share type
 * fixed to "gmail". The entered text is trimmed by hand and matched against the platform email
 * pattern. A failure shows a toast and keeps the dialog open, while an empty field skips the share
 * and closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.GroupDocumentActivity;

import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class GroupEmailShareClickListener implements View.OnClickListener {
    public final EditText editText;
    public final Dialog dialog;
    public final GroupDocumentActivity activity;
    public final String name;
    public final String shareType;

    public GroupEmailShareClickListener(EditText editText, Dialog dialog, GroupDocumentActivity groupDocumentActivity, String name) {
        this.editText = editText;
        this.dialog = dialog;
        this.activity = groupDocumentActivity;
        this.name = name;
        // Always "gmail", because the constructor takes no share type.
        this.shareType = "gmail";
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.editText;
        Dialog dialog = this.dialog;
        GroupDocumentActivity groupDocumentActivity = this.activity;
        String name = this.name;
        String shareType = this.shareType;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Intrinsics.checkNotNullParameter(dialog, "$dialog2");
        Intrinsics.checkNotNullParameter(groupDocumentActivity, "this$0");
        Intrinsics.checkNotNullParameter(name, "$str3");
        Intrinsics.checkNotNullParameter(shareType, "$str4");
        if (!Intrinsics.areEqual(editText.getText().toString(), "")) {
            String text = editText.getText().toString();
            // strip leading and trailing whitespace before validating the address
            int length = text.length() - 1;
            int i = 0;
            boolean foundStart = false;
            while (i <= length) {
                boolean isSpace = Intrinsics.compare((int) text.charAt(!foundStart ? i : length), 32) <= 0;
                if (!foundStart) {
                    if (!isSpace) {
                        foundStart = true;
                    } else {
                        i++;
                    }
                } else if (!isSpace) {
                    break;
                } else {
                    length--;
                }
            }
            String trimmed = text.subSequence(i, length + 1).toString();
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(trimmed, "input");
            if (!pattern.matcher(trimmed).matches()) {
                Toast.makeText(groupDocumentActivity.getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                // Returning here skips dismiss, so the dialog stays up for another try.
                return;
            }
            // The argument order differs from MainActivity's ShareGroupTask: here the address
            // comes third and the document name fourth.
            groupDocumentActivity.new SharePdfTask("PDF", "", trimmed, name, shareType).execute(new String[0]);
        }
        dialog.dismiss();
    }
}
