/*
 * Swaps a confirm-password field to readable input on click. It removes the "show" icon from
 * layout, shows the "hide" icon, shows the typed characters and puts the cursor after the text.
 * ConfirmPasswordHideListener performs the reverse swap.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmPasswordShowListener implements View.OnClickListener {
    public final EditText etConfirmPswrd;
    public final ImageView ivConfirmPswrdShow;
    public final ImageView ivConfirmPswrdHide;

    public ConfirmPasswordShowListener(ImageView imageView, ImageView imageView2, EditText editText) {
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
        imageView.setVisibility(View.GONE);
        imageView2.setVisibility(View.VISIBLE);
        // HideReturnsTransformationMethod displays the characters as typed instead of masking
        // them.
        editText.setTransformationMethod(new HideReturnsTransformationMethod());
        // Keeps the cursor at the end after the transformation swap; a 5-character entry gets
        // selection index 5.
        editText.setSelection(editText.getText().length());
    }
}
