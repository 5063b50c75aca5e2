/*
 * Swaps a confirm-password field back to masked input on click. It shows the "show" icon, removes
 * the "hide" icon from layout, applies a password transformation and puts the cursor after the
 * text. ConfirmPasswordShowListener performs the reverse swap.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmPasswordHideListener implements View.OnClickListener {
    public final EditText etConfirmPswrd;
    public final ImageView ivConfirmPswrdShow;
    public final ImageView ivConfirmPswrdHide;

    public ConfirmPasswordHideListener(ImageView imageView, ImageView imageView2, EditText editText) {
        this.ivConfirmPswrdShow = imageView;
        this.ivConfirmPswrdHide = imageView2;
        this.etConfirmPswrd = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageView imageView = this.ivConfirmPswrdShow;
        ImageView imageView2 = this.ivConfirmPswrdHide;
        EditText editText = this.etConfirmPswrd;
        // Fails at click time if any of the three views passed to the constructor was null.
        Intrinsics.checkNotNullParameter(imageView, "$ivConfirmPswrdShow");
        Intrinsics.checkNotNullParameter(imageView2, "$ivConfirmPswrdHide");
        Intrinsics.checkNotNullParameter(editText, "$etConfirmPswrd");
        imageView.setVisibility(View.VISIBLE);
        imageView2.setVisibility(View.GONE);
        editText.setTransformationMethod(new PasswordTransformationMethod());
        // Keeps the cursor at the end after the transformation swap; an 8-character entry gets
        // selection index 8.
        editText.setSelection(editText.getText().length());
    }
}
