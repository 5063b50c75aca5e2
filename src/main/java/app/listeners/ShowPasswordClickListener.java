/*
 * Reveals a password field's text. The show button is removed from layout, the hide button
 * appears, and HideReturnsTransformationMethod draws the characters as typed.
 * HidePasswordClickListener performs the reverse steps.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class ShowPasswordClickListener implements View.OnClickListener {
    public final ImageView showButton;
    public final ImageView hideButton;
    public final EditText editText;

    public ShowPasswordClickListener(ImageView showButton, ImageView hideButton, EditText editText) {
        this.showButton = showButton;
        this.hideButton = hideButton;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        this.showButton.setVisibility(View.GONE);
        this.hideButton.setVisibility(View.VISIBLE);
        this.editText.setTransformationMethod(new HideReturnsTransformationMethod());
        EditText editText = this.editText;
        // Moves the cursor to the end, for example to index 5 for a 5-character password.
        editText.setSelection(editText.getText().length());
    }
}
