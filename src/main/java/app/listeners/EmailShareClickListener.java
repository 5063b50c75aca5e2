/*
 * Validates an email address typed into a dialog. If it passes, the listener starts MainActivity's
 * ShareGroupTask to send the named group as a PDF, with the share type fixed to "gmail". The text
 * is trimmed by hand and matched against the platform email pattern. A failed match shows a toast
 * and leaves the dialog open, while an empty field skips the share and just closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.MainActivity;

import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class EmailShareClickListener implements View.OnClickListener {
    public final EditText editText;
    public final Dialog dialog;
    public final MainActivity activity;
    public final String name;
    /**
     * Always "gmail", because the constructor sets it and offers no parameter for it.
     */
    public final String shareType;

    public EmailShareClickListener(EditText editText, Dialog dialog, MainActivity mainActivity, String name) {
        this.editText = editText;
        this.dialog = dialog;
        this.activity = mainActivity;
        this.name = name;
        this.shareType = "gmail";
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.editText;
        Dialog dialog = this.dialog;
        MainActivity mainActivity = this.activity;
        String name = this.name;
        String shareType = this.shareType;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(shareType, "$shareType");
        // Only an exactly empty field is skipped. Whitespace-only text trims down to nothing,
        // fails the pattern and shows the invalid-address toast.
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
                Toast.makeText(mainActivity.getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                // Returning before dismiss keeps the dialog open so the user can correct the
                // address.
                return;
            }
            mainActivity.new ShareGroupTask(name, "PDF", "", trimmed, shareType).execute(new String[0]);
        }
        dialog.dismiss();
    }
}
