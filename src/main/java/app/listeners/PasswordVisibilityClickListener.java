/*
 * Click handler for a "show password" icon that hides that icon, shows the paired "hide" icon and
 * reveals the password text with the cursor at the end. Mode 0 and every other mode run the same
 * steps on the views given at construction and differ only in the names used for the null checks.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordVisibilityClickListener
implements View.OnClickListener {
    public final EditText passwordField;
    public final int mode;
    public final ImageView showIcon;
    public final ImageView hideIcon;

    public PasswordVisibilityClickListener(ImageView showIcon, ImageView hideIcon, EditText passwordField, int mode) {
        this.mode = mode;
        this.showIcon = showIcon;
        this.hideIcon = hideIcon;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The view parameter is reused to hold the show icon; the clicked view itself is
                // ignored.
                view = this.showIcon;
                ImageView imageView = this.hideIcon;
                EditText editText = this.passwordField;
                Intrinsics.checkNotNullParameter(view, "$ivPassShow");
                Intrinsics.checkNotNullParameter(imageView, "$ivPassHide");
                Intrinsics.checkNotNullParameter(editText, "$etEnterPass");
                view.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // HideReturnsTransformationMethod shows the characters in clear text in place of
                // password masking.
                editText.setTransformationMethod(new HideReturnsTransformationMethod());
                // Puts the cursor after the last character, for example at index 8 for an
                // 8-character password.
                editText.setSelection(editText.getText().length());
                break;
            }
            default: {
                view = this.showIcon;
                ImageView imageView = this.hideIcon;
                EditText editText = this.passwordField;
                Intrinsics.checkNotNullParameter(view, "$ivEnterPswrdShow");
                Intrinsics.checkNotNullParameter(imageView, "$ivEnterPswrdHide");
                Intrinsics.checkNotNullParameter(editText, "$etEnterPswrd");
                view.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                editText.setTransformationMethod(new HideReturnsTransformationMethod());
                editText.setSelection(editText.getText().length());
            }
        }
    }
}
