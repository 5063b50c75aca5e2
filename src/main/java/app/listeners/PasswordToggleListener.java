/*
 * Click handler that puts a password field back into masked mode: it shows one icon, hides the
 * other, sets a PasswordTransformationMethod and moves the cursor to the end of the text. The
 * variant given at construction only picks which screen's companion is referenced and which names
 * appear in the null checks. Both branches do the same view work.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.TabMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordToggleListener implements View.OnClickListener {
    /**
     * 0 takes the GroupDocumentActivity branch, and any other value falls to the default branch.
     */
    public final int variant;
    public final ImageView showIcon;
    public final ImageView hideIcon;
    public final EditText passwordField;

    public PasswordToggleListener(ImageView showIcon, ImageView hideIcon, EditText passwordField, int variant) {
        this.variant = variant;
        this.showIcon = showIcon;
        this.hideIcon = hideIcon;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                GroupDocumentActivity.Companion companion = GroupDocumentActivity.COMPANION;

                // These checks throw before any view is changed if one of the three views was
                // passed as null.
                Intrinsics.checkNotNullParameter(showIcon, "$ivPassShow");
                Intrinsics.checkNotNullParameter(hideIcon, "$ivPassHide");
                Intrinsics.checkNotNullParameter(passwordField, "$etEnterPass");

                showIcon.setVisibility(View.VISIBLE);
                hideIcon.setVisibility(View.GONE);
                // A fresh PasswordTransformationMethod makes the field show masked characters in
                // place of the typed text.
                passwordField.setTransformationMethod(new PasswordTransformationMethod());
                // The selection is set to the text length so the cursor sits after the last
                // character; for an 8-character password that is index 8.
                passwordField.setSelection(passwordField.getText().length());
                break;
            }

            default: {
                TabMainActivity.Companion companion = TabMainActivity.COMPANION;

                Intrinsics.checkNotNullParameter(showIcon, "$ivEnterPswrdShow");
                Intrinsics.checkNotNullParameter(hideIcon, "$ivEnterPswrdHide");
                Intrinsics.checkNotNullParameter(passwordField, "$etEnterPswrd");

                showIcon.setVisibility(View.VISIBLE);
                hideIcon.setVisibility(View.GONE);
                passwordField.setTransformationMethod(new PasswordTransformationMethod());
                passwordField.setSelection(passwordField.getText().length());
                break;
            }
        }
    }
}
