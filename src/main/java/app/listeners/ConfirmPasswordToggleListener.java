/*
 * Returns the confirm-password field to masked display: the show icon becomes visible, the hide
 * icon is removed, and the field's characters are drawn as dots while the text stays unchanged.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmPasswordToggleListener implements View.OnClickListener {
    public final ImageView confirmShowIcon;
    public final ImageView confirmHideIcon;
    public final EditText confirmField;
    public final EditText enterField;

    public ConfirmPasswordToggleListener(ImageView confirmShowIcon, ImageView confirmHideIcon, EditText confirmField, EditText enterField) {
        this.confirmShowIcon = confirmShowIcon;
        this.confirmHideIcon = confirmHideIcon;
        this.confirmField = confirmField;
        this.enterField = enterField;
    }

    @Override
    public void onClick(View view) {
        // Every captured view must be non-null; a null one throws here, before any view has
        // changed.
        Intrinsics.checkNotNullParameter(this.confirmShowIcon, "$ivConfirmPswrdShow");
        Intrinsics.checkNotNullParameter(this.confirmHideIcon, "$ivConfirmPswrdHide");
        Intrinsics.checkNotNullParameter(this.confirmField, "$etConfirmPswrd");
        Intrinsics.checkNotNullParameter(this.enterField, "$etEnterPswrd");
        this.confirmShowIcon.setVisibility(View.VISIBLE);
        this.confirmHideIcon.setVisibility(View.GONE);
        // Replacing the transformation method changes only how the text is drawn, not the stored
        // text.
        this.confirmField.setTransformationMethod(new PasswordTransformationMethod());
        // The cursor goes to the end of this field's own text.
        this.confirmField.setSelection(this.confirmField.getText().length());
    }
}
