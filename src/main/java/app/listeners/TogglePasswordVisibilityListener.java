/*
 * Reveals the password typed in a password-entry field: it hides the show icon, shows the hide
 * icon so the user can mask it again, and draws the text in plain form.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class TogglePasswordVisibilityListener implements View.OnClickListener {
   public final ImageView showIcon;
   public final ImageView hideIcon;
   public final EditText passwordEdit;

   public TogglePasswordVisibilityListener(ImageView showIcon, ImageView hideIcon, EditText passwordEdit) {
      this.showIcon = showIcon;
      this.hideIcon = hideIcon;
      this.passwordEdit = passwordEdit;
   }

   @Override
   public final void onClick(View view) {
      ImageView showIcon = this.showIcon;
      ImageView hideIcon = this.hideIcon;
      EditText passwordEdit = this.passwordEdit;
      // Each captured view is checked for null before any visibility or text change is made.
      Intrinsics.checkNotNullParameter(showIcon, "$ivEnterPswrdShow");
      Intrinsics.checkNotNullParameter(hideIcon, "$ivEnterPswrdHide");
      Intrinsics.checkNotNullParameter(passwordEdit, "$etEnterPswrd");
      showIcon.setVisibility(View.GONE);
      hideIcon.setVisibility(View.VISIBLE);
      // Plain-text display comes from HideReturnsTransformationMethod, which only hides carriage
      // returns.
      passwordEdit.setTransformationMethod(new HideReturnsTransformationMethod());
      // Puts the caret after the last character, for example at index 8 for an 8-character
      // password.
      passwordEdit.setSelection(passwordEdit.getText().length());
   }
}
