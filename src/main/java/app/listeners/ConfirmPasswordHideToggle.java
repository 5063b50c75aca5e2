/*
 * Click handler that masks the confirm-password field again. It shows the show icon, hides the
 * hide icon, switches the confirm field to PasswordTransformationMethod and puts the caret at the
 * end of its text. PasswordVisibilityToggle does the reverse with the same four views. The two
 * mode branches do the same work and differ only in the names used in the null checks.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.TabMainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 隐藏确认密码的点击监听，mode 区分 GroupDocumentActivity 与 TabMainActivity。
 */
public final class ConfirmPasswordHideToggle implements View.OnClickListener {
    /**
     * Mode 0 takes the first branch and any other value the second; the visible effect is the
     * same.
     */
    public final int mode;
    public final ImageView showIcon;
    public final ImageView hideIcon;
    public final EditText confirmEdit;
    /**
     * Only null-checked on click; its text and transformation are never changed here.
     */
    public final EditText enterEdit;

    public ConfirmPasswordHideToggle(ImageView showIcon, ImageView hideIcon,
                                     EditText confirmEdit, EditText enterEdit, int mode) {
        this.mode = mode;
        this.showIcon = showIcon;
        this.hideIcon = hideIcon;
        this.confirmEdit = confirmEdit;
        this.enterEdit = enterEdit;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ImageView ivShow = this.showIcon;
                ImageView ivHide = this.hideIcon;
                EditText editText = this.confirmEdit;
                EditText editText2 = this.enterEdit;
                Intrinsics.checkNotNullParameter(ivShow, "$ivConfirmPassShow");
                Intrinsics.checkNotNullParameter(ivHide, "$ivConfirmPassHide");
                Intrinsics.checkNotNullParameter(editText, "$etConfirmPass");
                Intrinsics.checkNotNullParameter(editText2, "$etEnterPass");
                ivShow.setVisibility(View.VISIBLE);
                ivHide.setVisibility(View.GONE);
                editText.setTransformationMethod(new PasswordTransformationMethod());
                // Changing the transformation method can move the caret, so it is put back after
                // the last character; for an 8-character entry that is index 8.
                editText.setSelection(editText.getText().length());
                break;
            }
            default: {
                ImageView ivShow = this.showIcon;
                ImageView ivHide = this.hideIcon;
                EditText editText = this.confirmEdit;
                EditText editText2 = this.enterEdit;
                Intrinsics.checkNotNullParameter(ivShow, "$ivConfirmPswrdShow");
                Intrinsics.checkNotNullParameter(ivHide, "$ivConfirmPswrdHide");
                Intrinsics.checkNotNullParameter(editText, "$etConfirmPswrd");
                Intrinsics.checkNotNullParameter(editText2, "$etEnterPswrd");
                ivShow.setVisibility(View.VISIBLE);
                ivHide.setVisibility(View.GONE);
                editText.setTransformationMethod(new PasswordTransformationMethod());
                editText.setSelection(editText.getText().length());
                break;
            }
        }
    }
}
