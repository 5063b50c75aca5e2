/*
 * Click handler that shows the confirm-password text. It hides the show icon, shows the hide icon,
 * switches the confirm field to HideReturnsTransformationMethod so the characters appear in plain
 * text, and puts the caret at the end. ConfirmPasswordHideToggle reverses each of these steps on
 * the same views. Both mode branches do the same work; mode only changes which companion object is
 * read and the names used in the null checks.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.TabMainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 显示确认密码的点击监听，mode 区分 GroupDocumentActivity 与 TabMainActivity。
 */
public final class PasswordVisibilityToggle implements View.OnClickListener {
    public final int mode;
    public final ImageView showIcon;
    public final ImageView hideIcon;
    public final EditText confirmEdit;
    /**
     * The field whose text is revealed; enterEdit is only null-checked.
     */
    public final EditText enterEdit;

    public PasswordVisibilityToggle(ImageView showIcon, ImageView hideIcon,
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
                GroupDocumentActivity.Companion companion = GroupDocumentActivity.COMPANION;
                Intrinsics.checkNotNullParameter(ivShow, "$ivConfirmPassShow");
                Intrinsics.checkNotNullParameter(ivHide, "$ivConfirmPassHide");
                Intrinsics.checkNotNullParameter(editText, "$etConfirmPass");
                Intrinsics.checkNotNullParameter(editText2, "$etEnterPass");
                // The icon swap mirrors the field state: while the text is visible, only the hide
                // icon is offered.
                ivShow.setVisibility(View.GONE);
                ivHide.setVisibility(View.VISIBLE);
                editText.setTransformationMethod(new HideReturnsTransformationMethod());
                // The caret is moved to the end after the transformation changes; a 5-character
                // entry leaves it at index 5.
                editText.setSelection(editText.getText().length());
                break;
            }
            default: {
                ImageView ivShow = this.showIcon;
                ImageView ivHide = this.hideIcon;
                EditText editText = this.confirmEdit;
                EditText editText2 = this.enterEdit;
                TabMainActivity.Companion companion = TabMainActivity.COMPANION;
                Intrinsics.checkNotNullParameter(ivShow, "$ivConfirmPswrdShow");
                Intrinsics.checkNotNullParameter(ivHide, "$ivConfirmPswrdHide");
                Intrinsics.checkNotNullParameter(editText, "$etConfirmPswrd");
                Intrinsics.checkNotNullParameter(editText2, "$etEnterPswrd");
                ivShow.setVisibility(View.GONE);
                ivHide.setVisibility(View.VISIBLE);
                editText.setTransformationMethod(new HideReturnsTransformationMethod());
                editText.setSelection(editText.getText().length());
                break;
            }
        }
    }
}
