/*
 * Click handler that masks the enter-password field again. It shows the show icon, hides the hide
 * icon, and applies a PasswordTransformationMethod so the characters display as dots.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordHideClickListener implements View.OnClickListener {
   public final ImageView showIcon;
   public final ImageView hideIcon;
   public final EditText passwordField;

   public PasswordHideClickListener(ImageView showIcon, ImageView hideIcon, EditText passwordField) {
      this.showIcon = showIcon;
      this.hideIcon = hideIcon;
      this.passwordField = passwordField;
   }

   @Override
   public final void onClick(View it) {
      ImageView show = this.showIcon;
      ImageView hide = this.hideIcon;
      EditText field = this.passwordField;
      // The labels name the captured views, and a null one throws before any view changes.
      Intrinsics.checkNotNullParameter(show, "$ivEnterPswrdShow");
      Intrinsics.checkNotNullParameter(hide, "$ivEnterPswrdHide");
      Intrinsics.checkNotNullParameter(field, "$etEnterPswrd");
      show.setVisibility(View.VISIBLE);
      hide.setVisibility(View.GONE);
      field.setTransformationMethod(new PasswordTransformationMethod());
      // The cursor goes back to the end: a 6-character password puts it at index 6.
      field.setSelection(field.getText().length());
   }
}
