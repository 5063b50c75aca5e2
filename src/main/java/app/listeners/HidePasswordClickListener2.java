/*
 * Masks a password field again: it shows the hide icon, removes the show icon from layout, and
 * applies a password transformation so the text is drawn as dots.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class HidePasswordClickListener2 implements View.OnClickListener {
   public final ImageView hideIcon;
   public final ImageView showIcon;
   public final EditText passwordEdit;
   public final EditText textSource;

   public HidePasswordClickListener2(ImageView hideIcon, ImageView showIcon, EditText passwordEdit, EditText textSource) {
      this.hideIcon = hideIcon;
      this.showIcon = showIcon;
      this.passwordEdit = passwordEdit;
      this.textSource = textSource;
   }

   @Override
   public void onClick(View view) {
      this.hideIcon.setVisibility(View.VISIBLE);
      this.showIcon.setVisibility(View.GONE);
      // A new transformation instance is set on each click; View.GONE on the show icon also frees
      // its layout space, unlike INVISIBLE.
      this.passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
      // The caret goes to the end of passwordEdit's own text.
      this.passwordEdit.setSelection(this.passwordEdit.getText().length());
   }
}
