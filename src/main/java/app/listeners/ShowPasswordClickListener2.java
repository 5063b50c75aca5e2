/*
 * Reveals a masked password field: it removes the show icon from layout, shows the hide icon, and
 * swaps the transformation so the typed characters are drawn as plain text.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class ShowPasswordClickListener2 implements View.OnClickListener {
   public final ImageView showIcon;
   public final ImageView hideIcon;
   public final EditText passwordEdit;
   public final EditText textSource;

   public ShowPasswordClickListener2(ImageView showIcon, ImageView hideIcon, EditText passwordEdit, EditText textSource) {
      this.showIcon = showIcon;
      this.hideIcon = hideIcon;
      this.passwordEdit = passwordEdit;
      this.textSource = textSource;
   }

   @Override
   public void onClick(View view) {
      this.showIcon.setVisibility(View.GONE);
      this.hideIcon.setVisibility(View.VISIBLE);
      // HideReturnsTransformationMethod only hides carriage returns, so the password characters
      // become visible.
      this.passwordEdit.setTransformationMethod(new HideReturnsTransformationMethod());
      // The cursor goes to the end of the revealed field's own text.
      this.passwordEdit.setSelection(this.passwordEdit.getText().length());
   }
}
